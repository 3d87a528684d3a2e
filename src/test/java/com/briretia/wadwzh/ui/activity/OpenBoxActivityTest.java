package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.ui.dialog.UserInfoDialog;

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
import backend.TestLogin;

/** Opening a video-verified user's box from their post, profile or chat (OpenBoxActivity.start). */
@RunWith(RobolectricTestRunner.class)
public class OpenBoxActivityTest {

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

    private static JsonObject verified(String nickname) {
        JsonObject u = TestLogin.user(nickname);
        u.addProperty("is_makeblind", 1);
        u.addProperty("is_verify_video", 1);
        u.addProperty("gender", 1);
        return u;
    }

    /** Starts the screen as its callers do, taps open and pays in the order dialog. */
    private static OpenBoxActivity openAndPay(JsonObject owner) {
        OpenBoxActivity.start(RuntimeEnvironment.getApplication(), owner.get("id").getAsInt(), owner.get("nickname").getAsString(), 23, 1, "", 1, "video", false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OpenBoxActivity screen = Robolectric.buildActivity(OpenBoxActivity.class, intent).setup().get();
        assertEquals(owner.get("nickname").getAsString(), ((TextView) screen.findViewById(R.id.tv_open_box_name)).getText().toString());
        assertEquals("女 · 23岁", ((TextView) screen.findViewById(R.id.tv_open_box_info)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_open_box_verify).getVisibility());
        screen.findViewById(R.id.tv_open_box_open).performClick();
        Ui.latestDialog().findViewById(R.id.order_pay).performClick();
        return screen;
    }

    @Test
    public void openingAVerifiedUsersBoxPaysAndShowsTheirCardOrSendsToTheWallet() {
        JsonObject first = verified("先开"), her = verified("视频她"), next = verified("下一位");
        JsonObject me = TestLogin.login("开盒者");
        SignIn.post("blindbox/open_blind_box", me.get("token").getAsString(), "blind_id", first.get("id").getAsString(), "from", "normal");
        ServerState.credit(me.get("id").getAsInt(), 10, 0);

        openAndPay(her);
        Loop.until(() -> Ui.latestDialog() instanceof UserInfoDialog);
        assertEquals("toast " + Ui.toast(), UserInfoDialog.class, Ui.latestDialog().getClass());
        Dialog card = Ui.latestDialog();
        assertEquals("视频她", ((TextView) card.findViewById(R.id.user_info_nick_name)).getText().toString());
        assertEquals(0, ServerState.user(me.get("id").getAsInt()).get("money").getAsDouble(), 0.001);

        OpenBoxActivity poor = openAndPay(next);
        assertTrue(Loop.until(() -> Ui.toast() != null && Ui.toast().contains("充值")));
        assertEquals(WalletActivity.class.getName(), shadowOf(poor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, ServerState.stored("opened_boxes").size());
    }
}
