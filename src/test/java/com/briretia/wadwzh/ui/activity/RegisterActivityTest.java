package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.SignIn;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Registration: opened from the login screen, its answer goes back to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private LoginActivity login;
    private ShadowActivity.IntentForResult request;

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

    private RegisterActivity open() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_register).performClick();
        request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(RegisterActivity.class.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterActivity.class, request.intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Asks for a code for the phone; returns the code the stand-in issued. */
    private static String sendCode(RegisterActivity screen, String phone) {
        type(screen, R.id.et_register_phone, phone);
        screen.findViewById(R.id.cv_register_countdown).performClick();
        assertTrue(Loop.until(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast())));
        return BackendServer.lastSmsCode(phone);
    }

    private static void submit(RegisterActivity screen, String code, String password1, String password2) {
        type(screen, R.id.et_register_code, code);
        type(screen, R.id.et_register_password1, password1);
        type(screen, R.id.et_register_password2, password2);
        screen.findViewById(R.id.btn_register_commit).performClick();
    }

    @Test
    public void registeringReturnsThePhoneAndPasswordToTheLoginScreen() {
        RegisterActivity screen = open();
        String code = sendCode(screen, "13900000001");
        Loop.forward(10);
        assertFalse(screen.findViewById(R.id.cv_register_countdown).isEnabled());
        submit(screen, code, "secret1", "secret1");
        assertTrue(Loop.until(() -> {
            Loop.forward(100);
            return screen.isFinishing();
        }));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("13900000001", result.getStringExtra("phone"));
        assertEquals("secret1", result.getStringExtra("password"));

        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, SignIn.post("user/login", null, "account", "13900000001", "password", "secret1").get("code").getAsInt());
    }

    @Test
    public void badInputIsRefusedBeforeSendingAndTheServersRefusalIsShown() {
        RegisterActivity screen = open();
        TextView button = screen.findViewById(R.id.btn_register_commit);
        type(screen, R.id.et_register_phone, "1390000000");
        screen.findViewById(R.id.cv_register_countdown).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.lastSmsCode("1390000000"));

        String code = sendCode(screen, "13900000002");
        submit(screen, code, "secret1", "secret2");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        submit(screen, code + "1", "secret1", "secret1");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(code, BackendServer.lastSmsCode("13900000002"));

        submit(screen, code.equals("0000") ? "1111" : "0000", "secret1", "secret1");
        assertTrue(Loop.until(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast())));
        Loop.forward(1000);
        assertEquals("×", button.getText().toString());
        assertFalse(screen.isFinishing());
        assertEquals(0, SignIn.post("user/login", null, "account", "13900000002", "password", "secret1").get("code").getAsInt());
    }
}
