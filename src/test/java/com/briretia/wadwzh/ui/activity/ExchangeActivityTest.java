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

/** Exchange points for diamonds from the wallet, one for one: 10 ≤ n ≤ the points balance. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeActivityTest {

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

    /** The agreement's link covers 《钱包协议》 and opens it in the browser. */
    static void agreementLinkOpensTheWalletAgreement(android.widget.TextView view) {
        android.text.Spanned text = (android.text.Spanned) view.getText();
        android.text.style.ClickableSpan link = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0];
        assertEquals("《钱包协议》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(view);
        assertEquals(BrowserActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exchangeFromTheWalletOnlyBetweenTenAndTheBalance() {
        int id = SignIn.as("13800001711").get("id").getAsInt();
        ServerState.credit(id, 0, 50);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        assertTrue(Loop.until(() -> "50".contentEquals(((android.widget.TextView) wallet.findViewById(R.id.wall_withdraw_ok)).getText())));
        wallet.findViewById(R.id.tv_wallet_exchange).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExchangeActivity.class.getName(), next.getComponent().getClassName());
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class, next).setup().get();
        EditText amount = exchange.findViewById(R.id.exchange_input_number_tv);
        agreementLinkOpensTheWalletAgreement(exchange.findViewById(R.id.tv_exchange_agreement));

        String[][] refused = {{"", "请输入您要兑换的金额"}, {"9", "最少兑换10积分"}, {"12abc", "最少兑换10积分"},
                {"51", "输入金额大于可兑换金额"}, {"99999999999", "最少兑换10积分"}};
        for (String[] r : refused) {
            amount.setText(r[0]);
            exchange.findViewById(R.id.exchange_commit_tv).performClick();
            assertTrue(r[0], Loop.until(() -> r[1].equals(Ui.toast())));
        }
        JsonObject me = ServerState.user(id);
        assertEquals("50", me.get("score").getAsString());

        amount.setText("20");
        exchange.findViewById(R.id.exchange_commit_tv).performClick();
        assertTrue(Loop.until(() -> "兑换成功".equals(Ui.toast())));
        assertTrue(exchange.isFinishing());
        assertEquals("30", me.get("score").getAsString());
        assertEquals("20.00", me.get("money").getAsString()); // a point gives a diamond, as the screen says
    }
}
