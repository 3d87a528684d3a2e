package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.app.info.util.AppInfoUtils;
import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.Ui;
import com.briretia.wadwzh.app.CardConfig;
import com.briretia.wadwzh.sp.SpConfigUtils;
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

/** The start: splash, the welcome dialog, and the jump to login or home. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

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

    private static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstStartAgreeingStoresTheFlagAndOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Loop.forward(3000);
        Dialog welcome = Ui.latestDialog();
        assertTrue(welcome.isShowing());
        assertEquals(null, nextStarted());

        welcome.findViewById(R.id.btn_welcome_agree).performClick();
        Loop.forward(100);
        assertEquals("YES", SpConfigUtils.getIsFirst());
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertTrue(splash.isFinishing()); // back from login doesn't land on the blank splash
    }

    @Test
    public void firstStartDisagreeingClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Ui.latestDialog().findViewById(R.id.tv_welcome_disagree).performClick();
        Loop.forward(100);
        assertTrue(splash.isFinishing());
        assertEquals(null, nextStarted());
        assertFalse("YES".equals(SpConfigUtils.getIsFirst()));
    }

    @Test
    public void laterStartGoesHomeAfterTwoSecondsOnlyWithTokenAndNickname() {
        SpConfigUtils.setIsFirst("YES");
        SpConfigUtils.setToken("token-1");
        SpConfigUtils.setNickname("小明");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Loop.forward(1900);
        assertEquals(null, nextStarted());
        Loop.forward(200);
        assertEquals(HomeActivity.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());

        SpConfigUtils.setNickname("");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Loop.forward(2100);
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void versionCheckSetsStoreReviewModeBothWays() {
        JsonObject version = BackendServer.catalogue().getAsJsonObject("version");
        int installed = AppInfoUtils.getAppInfo().getVersionCode();

        version.addProperty("newversion", String.valueOf(installed));
        CardConfig.isVis = true;
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(Loop.until(() -> !CardConfig.isVis));

        version.addProperty("newversion", String.valueOf(installed + 1));
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(Loop.until(() -> CardConfig.isVis));
    }
}
