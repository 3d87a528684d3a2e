package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.Ui;
import com.briretia.wadwzh.app.CardConfig;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.google.gson.JsonObject;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.SwitchButton;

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

/** Settings: version, update check, agreements in the browser, youth mode, push, sign out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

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
    public void showsVersionChecksUpdateOpensAgreementYouthModeAndPush() {
        TestLogin.login("set1");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.0", ((SettingBar) settings.findViewById(R.id.sb_setting_update)).getRightText().toString());

        settings.findViewById(R.id.sb_setting_update).performClick();
        assertTrue(Loop.until(() -> settings.getString(R.string.update_no_update).equals(ShadowToast.getTextOfLatestToast())));

        settings.findViewById(R.id.sb_setting_agreement_user).performClick();
        Intent browser = next();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        String url = browser.getStringExtra("url");
        assertTrue(url.startsWith("http"));

        settings.findViewById(R.id.setting_youth_sb).performClick();
        assertEquals(YouthModelActivity.class.getName(), next().getComponent().getClassName());

        ((SwitchButton) settings.findViewById(R.id.sb_close_push)).setChecked(true);
        assertEquals("0", SpConfigUtils.getIsOpenPush());
        assertFalse(CardConfig.isOpenPush);
    }

    /** The agreement link from settings opens in the browser screen. */
    @Test
    public void agreementLinkLoadsInTheBrowserScreen() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.sb_setting_agreement_privacy).performClick();
        Intent intent = next();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView web = browser.findViewById(R.id.wv_browser_view);
        assertEquals(intent.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void newerVersionOffersTheUpdateAndSignOutClearsTheSession() {
        TestLogin.login("set2");
        JsonObject update = BackendServer.catalogue().getAsJsonObject("version_update");
        update.addProperty("version", 2);
        try {
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            settings.findViewById(R.id.sb_setting_update).performClick();
            assertTrue(Loop.until(() -> Ui.latestDialog() != null && Ui.latestDialog().isShowing()));
            Dialog dialog = Ui.latestDialog();
            assertTrue(dialog.findViewById(R.id.tv_update_update) != null);
        } finally {
            update.addProperty("version", 1);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.sb_setting_exit).performClick();
        assertTrue(Loop.until(() -> SpConfigUtils.getToken().isEmpty()));
        Intent login;
        do {
            login = next();
        } while (login != null && !login.getComponent().getClassName().equals(LoginActivity.class.getName()));
        assertTrue(login != null);
    }
}
