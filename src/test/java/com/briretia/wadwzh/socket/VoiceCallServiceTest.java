package com.briretia.wadwzh.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.app.CardConfig;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.HomeActivity;
import com.briretia.wadwzh.ui.activity.LoginActivity;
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
import backend.SocketServer;
import backend.TestLogin;

/** The socket session Home starts, and the server's forced logout (code 2). */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallServiceTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
        SocketServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        SocketServer.stop();
        BackendServer.stop();
    }

    @Before
    public void clearState() {
        AppState.clear();
    }

    @Test
    public void forcedLogoutClearsTheSessionAndOpensLogin() {
        Application app = RuntimeEnvironment.getApplication();
        JsonObject user = TestLogin.login("强退");
        user.addProperty("is_makeblind", 1);
        SpConfigUtils.setSocketUrl(user.get("socket_url").getAsString());
        SpConfigUtils.setSocketPort(user.get("socket_port").getAsString());
        String token = SpConfigUtils.getToken();
        CardConfig.isVis = false;
        Robolectric.buildActivity(HomeActivity.class).setup();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(VoiceCallService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(VoiceCallService.class, started).create();
        assertTrue(Loop.until(() -> SocketServer.clients().contains(token)));
        assertEquals(token, SpConfigUtils.getToken());
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what Home opened
        }

        assertEquals(1, SocketServer.forceLogout("账号已在其他设备登录"));
        assertTrue(Loop.until(() -> SpConfigUtils.getToken().isEmpty()));
        assertTrue(Loop.until(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(VoiceCallService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
