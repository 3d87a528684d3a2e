package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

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

/** Matchmaker level: only a higher level may be bought (unpaid order); my invited team. */
@RunWith(RobolectricTestRunner.class)
public class SoubretteCenterActivityTest {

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

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void onlyAHigherMatchmakerLevelIsOrderedAndMyTeamListsWhomIInvited() {
        JsonObject me = ServerState.user(SignIn.as("13800001761").get("id").getAsInt());
        me.addProperty("matchmaker_level", 2);
        JsonObject invited = ServerState.user(SignIn.login("13800001762").get("id").getAsInt());
        invited.addProperty("invite_user_id", me.get("id").getAsInt());
        invited.addProperty("nickname", "小红");
        SoubretteCenterActivity center = Robolectric.buildActivity(SoubretteCenterActivity.class).setup().get();
        assertTrue(Loop.until(() -> "银牌红娘".contentEquals(((TextView) center.findViewById(R.id.soubrette_level)).getText())));
        assertEquals("1人", ((TextView) center.findViewById(R.id.team_sou_total)).getText().toString());
        androidx.recyclerview.widget.RecyclerView cards = center.findViewById(R.id.rl_soubrette_center_card);
        assertTrue(Loop.until(() -> cards.getAdapter().getItemCount() == 3));

        center.findViewById(R.id.tv_soubrette_center_open).performClick();
        assertTrue(Loop.until(() -> "请选择充值金额".equals(Ui.toast())));
        Ui.clickRow(cards, 1);
        center.findViewById(R.id.tv_soubrette_center_open).performClick();
        assertTrue(Loop.until(() -> String.valueOf(Ui.toast()).startsWith("您当前已是银牌红娘")));
        Ui.clickRow(cards, 2);
        center.findViewById(R.id.tv_soubrette_center_open).performClick();
        assertTrue(Loop.until(() -> Ui.latestDialog() != null && Ui.latestDialog().findViewById(R.id.pay_type_commit) != null));
        Dialog pay = Ui.latestDialog();
        Ui.clickRow(pay.findViewById(R.id.pay_type_rv), 0);
        pay.findViewById(R.id.pay_type_commit).performClick();
        assertTrue(Loop.until(() -> "支付失败".equals(Ui.toast())));
        JsonObject order = ServerState.stored("orders").get(0);
        assertEquals("match", order.get("act").getAsString());
        assertEquals("3", order.get("vip_level").getAsString());
        assertEquals("599", order.get("amount").getAsString());
        assertEquals(2, me.get("matchmaker_level").getAsInt());

        center.findViewById(R.id.ll_team_sou_total).performClick();
        SoubretteTeamActivity team = Robolectric.buildActivity(SoubretteTeamActivity.class, next()).setup().get();
        androidx.recyclerview.widget.RecyclerView members = team.findViewById(R.id.rv_soubrette_team);
        assertTrue(Loop.until(() -> members.getAdapter().getItemCount() == 1));
        members.measure(0, 0);
        members.layout(0, 0, 1080, 1920);
        assertEquals("小红", ((TextView) members.getChildAt(0).findViewById(R.id.tv_soubrette_team_name)).getText().toString());
    }
}
