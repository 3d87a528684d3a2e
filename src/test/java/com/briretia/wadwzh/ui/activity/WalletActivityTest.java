package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.AlipayAnswer;
import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.SignIn;
import com.briretia.wadwzh.Ui;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;
import backend.ServerState;

/** Wallet: balances, recharge (amount and pay type first; Alipay unpaid; web pay page). */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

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

    @After
    public void unpaid() {
        AlipayAnswer.set("6001");
    }

    private int userId;
    private WalletActivity wallet;

    /** Opens the wallet of a user holding 5 diamonds and 30 points, then the recharge dialog. */
    private Dialog openRecharge(String mobile) {
        userId = SignIn.as(mobile).get("id").getAsInt();
        ServerState.credit(userId, 5, 30);
        wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TextView money = wallet.findViewById(R.id.wallet_info_money);
        assertTrue(Loop.until(() -> "5.00".equals(money.getText().toString())));
        assertEquals("30", ((TextView) wallet.findViewById(R.id.wall_withdraw_ok)).getText().toString());
        Ui.settle(); // the amounts and pay types the dialog offers load without a visible sign
        wallet.findViewById(R.id.wall_recharge).performClick();
        return Ui.latestDialog();
    }

    private List<JsonObject> orders() {
        return ServerState.stored("orders");
    }

    @Test
    public void rechargeNeedsAmountAndPayTypeThenAlipayAnswersUnpaidAndBalanceStays() {
        Dialog dialog = openRecharge("13800001701");
        int before = orders().size();
        dialog.findViewById(R.id.tv_recharge_commit).performClick();
        assertTrue(Loop.until(() -> "请选择充值金额".equals(Ui.toast())));
        Ui.clickRow(dialog.findViewById(R.id.recharge_rv), 0);
        dialog.findViewById(R.id.tv_recharge_commit).performClick();
        assertTrue(Loop.until(() -> "请选择支付方式".equals(Ui.toast())));
        assertEquals(before, orders().size());

        Ui.clickRow(dialog.findViewById(R.id.pay_type_rv), 0);
        dialog.findViewById(R.id.tv_recharge_commit).performClick();
        assertTrue(Loop.until(() -> "支付失败".equals(Ui.toast())));
        JsonObject order = orders().get(orders().size() - 1);
        assertEquals("recharge", order.get("act").getAsString());
        assertEquals("6", order.get("amount").getAsString());
        assertEquals("alipay_app", order.get("type").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals("5.00", ServerState.user(userId).get("money").getAsString());
    }

    @Test
    public void alipayPaidAnswerToastsAndRereadsTheBalanceWithoutCreditingIt() {
        Dialog dialog = openRecharge("13800001702");
        AlipayAnswer.set("9000");
        Ui.clickRow(dialog.findViewById(R.id.recharge_rv), 1);
        Ui.clickRow(dialog.findViewById(R.id.pay_type_rv), 0);
        ServerState.credit(userId, 30, 0); // what the server would credit on its own payment notice
        dialog.findViewById(R.id.tv_recharge_commit).performClick();
        assertTrue(Loop.until(() -> "支付成功".equals(Ui.toast())));
        TextView money = wallet.findViewById(R.id.wallet_info_money);
        assertTrue(Loop.until(() -> "35.00".equals(money.getText().toString())));
        assertEquals("35.00", ServerState.user(userId).get("money").getAsString());
    }

    @Test
    public void webPayOpensThePayPageOfTheUnpaidOrder() {
        Dialog dialog = openRecharge("13800001703");
        Ui.clickRow(dialog.findViewById(R.id.recharge_rv), 0);
        Ui.clickRow(dialog.findViewById(R.id.pay_type_rv), 1);
        dialog.findViewById(R.id.tv_recharge_commit).performClick();
        assertTrue(Loop.until(() -> Ui.latestDialog() != dialog && Ui.latestDialog().isShowing()));
        JsonObject order = orders().get(orders().size() - 1);
        assertEquals("wechat_pfb", order.get("type").getAsString());
        WebView page = Ui.latestDialog().findViewById(R.id.wv_pay_webview_view);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/pay/" + order.get("id").getAsInt()));
        assertEquals("unpaid", order.get("status").getAsString());
    }
}
