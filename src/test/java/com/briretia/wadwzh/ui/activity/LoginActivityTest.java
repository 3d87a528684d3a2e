package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.SignIn;
import com.briretia.wadwzh.sp.SpConfigUtils;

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

/** Phone + SMS code login, from the login screen through LoginCodeActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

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

    /** Opens the code login screen from the login screen. */
    private static LoginCodeActivity openCodeLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login_code).performClick();
        Intent intent = next();
        assertEquals(LoginCodeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginCodeActivity.class, intent).setup().get();
    }

    /** Asks for a code for the phone and waits for the code boxes. */
    private static void requestCode(LoginCodeActivity screen, String phone) {
        ((EditText) screen.findViewById(R.id.et_login_code_phone)).setText(phone);
        screen.findViewById(R.id.btn_login_code_commit).performClick();
        assertTrue(Loop.until(() -> screen.findViewById(R.id.vciv_login_input_code).getVisibility() == View.VISIBLE));
        Loop.forward(10);
    }

    /** Types into the code boxes (their EditText takes the typing). */
    private static void typeCode(LoginCodeActivity screen, String code) {
        ViewGroup boxes = screen.findViewById(R.id.vciv_login_input_code);
        ((EditText) boxes.getChildAt(1)).setText(code);
    }

    @Test
    public void phoneCodeLoginCountsDownAndOpensTheProfileFormForANewUser() {
        LoginCodeActivity screen = openCodeLogin();
        requestCode(screen, "13800000001");
        TextView commit = screen.findViewById(R.id.btn_login_code_commit);
        assertEquals("59秒后重新获取", commit.getText().toString());
        assertFalse(commit.isEnabled());
        assertTrue(((TextView) screen.findViewById(R.id.tv_login_code_hint)).getText().toString().contains("138 **** 0001"));
        Loop.forward(1000);
        assertEquals("58秒后重新获取", commit.getText().toString());

        typeCode(screen, BackendServer.lastSmsCode("13800000001"));
        assertTrue(Loop.until(() -> !SpConfigUtils.getToken().isEmpty()));
        Intent profile = next();
        assertEquals(PerfectInformationActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("logincode", profile.getStringExtra("type"));
        assertEquals(SpConfigUtils.getToken(), com.hjq.http.EasyConfig.f().getHeaders().get("token"));
        assertTrue(SpConfigUtils.getSocketUrl().startsWith("127.0.0.1"));
        assertEquals("", SpConfigUtils.getNickname());
    }

    @Test
    public void shortPhoneIsRefusedWrongCodeShowsTheServersMessageAndANamedUserGoesHome() {
        SignIn.post("user/improve_information", SignIn.login("13800000002").get("token").getAsString(), "nickname", "小红");
        LoginCodeActivity screen = openCodeLogin();
        ((EditText) screen.findViewById(R.id.et_login_code_phone)).setText("1380000000");
        screen.findViewById(R.id.btn_login_code_commit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.lastSmsCode("1380000000"));
        assertEquals(View.GONE, screen.findViewById(R.id.vciv_login_input_code).getVisibility());

        requestCode(screen, "13800000002");
        String code = BackendServer.lastSmsCode("13800000002");
        typeCode(screen, code.equals("0000") ? "1111" : "0000");
        assertTrue(Loop.until(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(next());
        assertEquals("", SpConfigUtils.getToken());

        // The countdown ends after 60 s: the phone entry comes back and a new code can be asked for.
        Loop.forward(61000);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.et_login_code_phone).getVisibility());
        assertTrue(screen.findViewById(R.id.btn_login_code_commit).isEnabled());
        requestCode(screen, "13800000002");
        typeCode(screen, BackendServer.lastSmsCode("13800000002"));
        assertTrue(Loop.until(screen::isFinishing));
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("小红", SpConfigUtils.getNickname());
        assertEquals("13800000002", SpConfigUtils.getPhone());
    }
}
