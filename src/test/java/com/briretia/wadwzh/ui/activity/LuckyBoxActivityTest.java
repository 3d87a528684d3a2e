package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.LuckyRulerDialog;
import app.ui.dialog.MineWinningDialog;
import app.ui.dialog.OpenGiftDialog;
import app.ui.dialog.RechargeDialog;

import com.app.core.ui.dialog.WinningDialog;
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
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.ServerState;
import backend.TestLogin;

/** The lucky egg box: open 1 / 5 / 10, again, the recharge refusal, winners, my record, rules. */
@RunWith(RobolectricTestRunner.class)
public class LuckyBoxActivityTest {
    private LuckyBoxActivity screen;
    private int me;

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

    private void open(String nickname, double diamonds) {
        me = TestLogin.login(nickname).get("id").getAsInt();
        ServerState.credit(me, diamonds, 0);
        screen = Robolectric.buildActivity(LuckyBoxActivity.class).setup().get();
        TextView balance = screen.findViewById(R.id.lucky_box_diamonds_tv);
        assertTrue(Loop.until(() -> balance.getText().length() > 0));
    }

    private double balance() {
        return ServerState.user(me).get("money").getAsDouble();
    }

    private int draws() {
        int n = 0;
        for (JsonObject o : ServerState.stored("egg_records")) if (o.get("user_id").getAsInt() == me) n++;
        return n;
    }

    /** Taps the normal box's open button and the dialog's 1 / 5 / 10 option; returns the dialog then showing. */
    private Dialog draw(int optionId, Dialog before) {
        screen.findViewById(R.id.lucky_box_ordinary_open).performClick();
        Ui.latestDialog().findViewById(optionId).performClick();
        assertTrue(Loop.until(() -> Ui.latestDialog() != before
                && (Ui.latestDialog() instanceof OpenGiftDialog || Ui.latestDialog() instanceof RechargeDialog)));
        return Ui.latestDialog();
    }

    /** The prize total the result dialog shows must be the sum of the draws the stand-in recorded since {@code from}. */
    private void assertTotalOfDraws(Dialog gifts, int from) {
        double total = 0;
        int i = 0;
        for (JsonObject o : ServerState.stored("egg_records")) if (o.get("user_id").getAsInt() == me && i++ >= from) total += o.get("gift_price").getAsDouble();
        assertEquals("总价值：" + (int) total, ((TextView) gifts.findViewById(R.id.gift_total_price)).getText().toString());
    }

    @Test
    public void openOnceFiveAndTenShowsAllPrizesInOneDialogAndAgainRepeats() {
        open("蛋一", 300);
        Dialog one = draw(R.id.open_lucky_num_one, null);
        assertTrue(one instanceof OpenGiftDialog);
        assertEquals(1, draws());
        assertEquals(290, balance(), 0.001);

        Dialog ten = draw(R.id.open_lucky_num_three, one);
        assertTrue(ten instanceof OpenGiftDialog);
        assertEquals(11, draws());
        assertEquals(190, balance(), 0.001);
        assertTotalOfDraws(ten, 1);

        Dialog five = draw(R.id.open_lucky_num_two, ten);
        assertEquals(16, draws());
        assertEquals(140, balance(), 0.001);
        assertTotalOfDraws(five, 11);

        five.findViewById(R.id.open_again).performClick();
        assertTrue(Loop.until(() -> Ui.latestDialog() instanceof OpenGiftDialog && Ui.latestDialog() != five));
        assertEquals(21, draws());
        assertEquals(90, balance(), 0.001);
        assertTotalOfDraws(Ui.latestDialog(), 16);
        assertTrue(Loop.until(() -> "90".equals(((TextView) screen.findViewById(R.id.lucky_box_diamonds_tv)).getText().toString())));
    }

    @Test
    public void tooFewDiamondsOpensRechargeAndEachDrawIsChargedOnItsOwn() {
        open("蛋二", 0);
        assertTrue(draw(R.id.open_lucky_num_one, null) instanceof RechargeDialog);
        assertEquals(0, draws());

        ServerState.credit(me, 30, 0);
        Dialog recharge = Ui.latestDialog();
        draw(R.id.open_lucky_num_two, recharge);
        assertTrue(Loop.until(() -> draws() == 3 && Ui.latestDialog() instanceof OpenGiftDialog));
        assertTotalOfDraws(Ui.latestDialog(), 0);
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertTrue(shown.subList(shown.indexOf(recharge) + 1, shown.size()).stream().anyMatch(d -> d instanceof RechargeDialog));
        assertEquals(0, balance(), 0.001);
    }

    @Test
    public void winnersTickerTodaysWinnersMyRecordAndRules() {
        JsonObject winner = SignIn.login("13900001301");
        String token = winner.get("token").getAsString();
        SignIn.post("user/improve_information", token, "nickname", "赢家");
        ServerState.credit(winner.get("id").getAsInt(), 10, 0);
        SignIn.post("goldenegg/smashegg", token, "type", "normal");
        open("蛋三", 10);
        String prize = ServerState.stored("egg_records").get(ServerState.stored("egg_records").size() - 1).get("name").getAsString();
        TextView ticker = screen.findViewById(R.id.lucky_box_scTv);
        assertTrue(Loop.until(() -> ticker.getText().length() > 0));
        assertEquals("恭喜 赢家 抽中了 " + prize, ticker.getText().toString());

        screen.findViewById(R.id.lucky_box_winning_tv).performClick();
        assertTrue(Loop.until(() -> Ui.latestDialog() instanceof WinningDialog));
        Dialog winners = Ui.latestDialog();
        RecyclerView rows = winners.findViewById(R.id.rv_winning);
        java.util.Set<Integer> today = new java.util.HashSet<>();
        for (JsonObject o : ServerState.stored("egg_records")) today.add(o.get("user_id").getAsInt());
        assertEquals(today.size(), rows.getAdapter().getItemCount());
        winners.findViewById(R.id.tv_winning_records).performClick();
        assertTrue(Loop.until(() -> winners.findViewById(R.id.tv_winning_records).isSelected()));
        assertEquals(Math.min(20, ServerState.stored("egg_records").size()), rows.getAdapter().getItemCount());

        draw(R.id.open_lucky_num_one, winners);
        screen.findViewById(R.id.lucky_box_mine_record).performClick();
        assertTrue(Loop.until(() -> Ui.latestDialog() instanceof MineWinningDialog));
        RecyclerView mine = Ui.latestDialog().findViewById(R.id.mine_winning_record_rv);
        assertEquals(1, mine.getAdapter().getItemCount());

        screen.findViewById(R.id.lucky_ruler_tv).performClick();
        assertTrue(Ui.latestDialog() instanceof LuckyRulerDialog);
    }
}
