package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.google.gson.JsonObject;
import com.hjq.widget.layout.SettingBar;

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

/** Changing (or first binding) the account's phone, from account settings. */
@RunWith(RobolectricTestRunner.class)
public class PhoneResetActivityTest {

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

    /** A signed-in user with this phone (empty: none bound); opens the phone screen from account settings. */
    private static PhoneResetActivity open(JsonObject user, String phone) {
        user.addProperty("mobile", phone);
        SpConfigUtils.setPhone(phone);
        AccountSettingActivity account = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        SettingBar bar = account.findViewById(R.id.sb_bind_phone);
        assertEquals(phone, bar.getRightText().toString());
        bar.performClick();
        Intent intent = next();
        assertEquals(PhoneResetActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PhoneResetActivity.class, intent).setup().get();
    }

    private static void type(PhoneResetActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks a send-code button and returns the code the stand-in issued to the phone. */
    private static String sendCode(PhoneResetActivity screen, int button, String phone) {
        ShadowToast.reset();
        screen.findViewById(button).performClick();
        assertTrue(Loop.until(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast())));
        Loop.forward(10);
        assertFalse(screen.findViewById(button).isEnabled());
        return BackendServer.lastSmsCode(phone);
    }

    @Test
    public void changingThePhoneSavesItOnTheServerAndLogsOutToLogin() {
        JsonObject user = TestLogin.login("换号");
        PhoneResetActivity screen = open(user, "13700000001");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cv_phone_reset_old_ll).getVisibility());
        type(screen, R.id.et_phone_reset_code_old, sendCode(screen, R.id.cv_phone_reset_countdown_old, "13700000001"));
        type(screen, R.id.et_phone_reset_phone, "13700000002");
        type(screen, R.id.et_phone_reset_code, sendCode(screen, R.id.cv_phone_reset_countdown, "13700000002"));
        screen.findViewById(R.id.btn_phone_reset_commit).performClick();

        assertTrue(Loop.until(() -> SpConfigUtils.getToken().isEmpty()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13700000002", user.get("mobile").getAsString());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals("", SpConfigUtils.getPhone());
    }

    @Test
    public void badInputIsRefusedATakenPhoneIsRefusedByTheServerAndAFirstPhoneBinds() {
        TestLogin.login("占号").addProperty("mobile", "13700000013");
        JsonObject user = TestLogin.login("绑号");
        PhoneResetActivity screen = open(user, "13700000011");
        type(screen, R.id.et_phone_reset_phone, "1370000001");
        screen.findViewById(R.id.cv_phone_reset_countdown).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_phone_reset_phone, "13700000012");
        type(screen, R.id.et_phone_reset_code, "123");
        screen.findViewById(R.id.btn_phone_reset_commit).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_phone_reset_code, "1234");
        screen.findViewById(R.id.btn_phone_reset_commit).performClick();
        assertEquals("请输入原手机号的验证码", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_phone_reset_code_old, sendCode(screen, R.id.cv_phone_reset_countdown_old, "13700000011"));
        type(screen, R.id.et_phone_reset_phone, "13700000013");
        type(screen, R.id.et_phone_reset_code, sendCode(screen, R.id.cv_phone_reset_countdown, "13700000013"));
        screen.findViewById(R.id.btn_phone_reset_commit).performClick();
        assertTrue(Loop.until(() -> "手机号已被占用".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("13700000011", SpConfigUtils.getPhone());

        // No phone bound yet (e.g. a WeChat sign-up): no old-phone step, and the phone binds.
        PhoneResetActivity bind = open(user, "");
        assertEquals(View.GONE, bind.findViewById(R.id.cv_phone_reset_old_ll).getVisibility());
        type(bind, R.id.et_phone_reset_phone, "13700000014");
        type(bind, R.id.et_phone_reset_code, sendCode(bind, R.id.cv_phone_reset_countdown, "13700000014"));
        bind.findViewById(R.id.btn_phone_reset_commit).performClick();
        assertTrue(Loop.until(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("13700000014", user.get("mobile").getAsString());
    }
}
