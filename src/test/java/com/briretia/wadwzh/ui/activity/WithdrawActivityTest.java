package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.SignIn;
import com.briretia.wadwzh.Ui;
import com.google.gson.JsonObject;
import org.robolectric.android.controller.ActivityController;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.ServerState;

/** Withdraw points: bind an Alipay account first, then an amount. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Before
    public void clearState() {
        AppState.clear();
    }
    @Test
    public void withdrawNeedsABoundAccountAndAnAmount() {
        int id = SignIn.as("13800001721").get("id").getAsInt();
        ServerState.credit(id, 0, 80);
        ActivityController<WithdrawActivity> controller = Robolectric.buildActivity(WithdrawActivity.class).setup();
        WithdrawActivity withdraw = controller.get();
        assertTrue(Loop.until(() -> "80".contentEquals(((android.widget.TextView) withdraw.findViewById(R.id.tv_withdraw_score)).getText())));
        ExchangeActivityTest.agreementLinkOpensTheWalletAgreement(withdraw.findViewById(R.id.tv_withdraw_agreement));
        withdraw.findViewById(R.id.tv_withdraw_all).performClick();
        withdraw.findViewById(R.id.tv_withdraw_commit).performClick();
        assertTrue(Loop.until(() -> "请先绑定提现账户".equals(Ui.toast())));
        assertEquals(0, ServerState.stored("withdrawals").size());

        withdraw.findViewById(R.id.tv_withdraw_bind_alipy).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BindAlipayActivity bind = Robolectric.buildActivity(BindAlipayActivity.class, next).setup().get();
        bind.findViewById(R.id.tv_bind_alipay_commit).performClick();
        assertTrue(Loop.until(() -> "姓名不能为空".equals(Ui.toast())));
        ((EditText) bind.findViewById(R.id.et_bind_alipay_name)).setText("张三");
        ((EditText) bind.findViewById(R.id.et_bind_alipay_account)).setText("zs@example.com");
        bind.findViewById(R.id.tv_bind_alipay_commit).performClick();
        Ui.latestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        assertTrue(Loop.until(() -> "绑定成功".equals(Ui.toast())));
        assertTrue(bind.isFinishing());

        controller.pause().resume();
        android.widget.TextView account = withdraw.findViewById(R.id.tv_withdraw_bind_alipy);
        assertTrue(Loop.until(() -> "张三 zs@example.com".contentEquals(account.getText())));
        EditText amount = withdraw.findViewById(R.id.et_withdraw_money);
        amount.setText("");
        withdraw.findViewById(R.id.tv_withdraw_commit).performClick();
        assertTrue(Loop.until(() -> "请输入提现积分".equals(Ui.toast())));
        amount.setText("60");
        withdraw.findViewById(R.id.tv_withdraw_commit).performClick();
        assertTrue(Loop.until(() -> "提现申请已提交".equals(Ui.toast())));
        JsonObject applied = ServerState.stored("withdrawals").get(0);
        assertEquals(60, applied.get("score_num").getAsInt());
        assertEquals("20", ServerState.user(id).get("score").getAsString());
    }
}
