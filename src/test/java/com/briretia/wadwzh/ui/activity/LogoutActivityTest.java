package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.SignIn;
import com.briretia.wadwzh.Ui;
import com.briretia.wadwzh.socket.VoiceCallService;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.hyphenate.chat.EMClient;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.TestLogin;

/** Sign out (settings) and cancel the account (LogoutActivity, opened from settings). */
@RunWith(RobolectricTestRunner.class)
public class LogoutActivityTest {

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

    /** A signed-in user, also on the IM; returns the settings screen over another screen. */
    private static SettingActivity signedInSettings(String name, Activity[] behind) {
        TestLogin.login(name);
        EMClient.getInstance().logout(true, null);
        EMClient.getInstance().login(SpConfigUtils.getHxAccount(), SpConfigUtils.getHxPwd(), new com.hyphenate.EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String error) { }
            public void onProgress(int progress, String status) { }
        });
        behind[0] = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** The session is gone, the IM is signed out, the call service stopped and only the login screen remains. */
    private static void assertSignedOut(Activity settings, Activity behind) {
        assertEquals("", SpConfigUtils.getToken());
        assertNull(EMClient.getInstance().getCurrentUser());
        assertEquals(VoiceCallService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(settings.isFinishing() && behind.isFinishing());
    }

    @Test
    public void signOutAndCancellingTheAccountBothEndOnTheLoginScreenWithTheSessionCleared() {
        Activity[] behind = new Activity[1];
        SettingActivity settings = signedInSettings("退出", behind);
        settings.findViewById(R.id.sb_setting_exit).performClick();
        assertSignedOut(settings, behind[0]);

        settings = signedInSettings("注销", behind);
        String token = SpConfigUtils.getToken();
        settings.findViewById(R.id.sb_setting_logout).performClick();
        Intent intent = next();
        assertEquals(LogoutActivity.class.getName(), intent.getComponent().getClassName());
        LogoutActivity cancel = Robolectric.buildActivity(LogoutActivity.class, intent).setup().get();
        cancel.findViewById(R.id.btn_login_out_commit).performClick();
        Ui.latestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        assertTrue(Loop.until(() -> SpConfigUtils.getToken().isEmpty()));
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
        assertSignedOut(settings, behind[0]);
        assertTrue(cancel.isFinishing());
        // The code names no cancel endpoint (it posts user/getUserInfo): the server keeps the account.
        assertEquals(1, SignIn.post("user/usercenter", token).get("code").getAsInt());
    }

    @Test
    public void cancellingIsAskedFirstAndAnExpiredSessionKeepsTheUserSignedIn() {
        TestLogin.login("过期");
        com.hjq.http.EasyConfig.f().a("token", "expired");
        LogoutActivity cancel = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        cancel.findViewById(R.id.btn_login_out_commit).performClick();
        Ui.latestDialog().findViewById(R.id.tv_ui_cancel).performClick();
        Loop.forward(100);
        assertNull(next());
        cancel.findViewById(R.id.btn_login_out_commit).performClick();
        Ui.latestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        assertTrue(Loop.until(() -> "Unauthorized".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(next());
        assertTrue(!SpConfigUtils.getToken().isEmpty());
    }
}
