package com.briretia.wadwzh.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.SignIn;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.HomeActivity;
import com.briretia.wadwzh.ui.activity.LoginActivity;
import com.briretia.wadwzh.ui.activity.PerfectInformationActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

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

/** WeChat login: the login screen's request, and WXEntryActivity's handling of WeChat's answer. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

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

    /** WeChat's answer to an auth request, sent back through the SDK's channel to <package>.wxapi.WXEntryActivity. */
    private static WXEntryActivity answer(int errCode, String code) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = next();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void wechatLoginIsRefusedWithoutWechatAndAnAuthCodeLogsInThroughTheServer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_login_wechat).performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        WXEntryActivity entry = answer(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        assertTrue(Loop.until(entry::isFinishing));
        Intent profile = next();
        assertEquals(PerfectInformationActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("wechat", profile.getStringExtra("type"));
        assertTrue(!SpConfigUtils.getToken().isEmpty());
    }

    @Test
    public void deniedOrCancelledAnswersAreToldAndAKnownNamedWechatUserGoesHome() {
        WXEntryActivity denied = answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertEquals("用户拒绝授权", ShadowToast.getTextOfLatestToast());
        assertTrue(denied.isFinishing());
        WXEntryActivity cancelled = answer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("用户取消登录", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());
        assertNull(next());
        assertEquals("", SpConfigUtils.getToken());

        // The same WeChat account again is the same user; once named, it goes straight home.
        WXEntryActivity first = answer(BaseResp.ErrCode.ERR_OK, "wx-code-2");
        assertTrue(Loop.until(first::isFinishing));
        next();
        SignIn.post("user/improve_information", SpConfigUtils.getToken(), "nickname", "微微");
        int id = SpConfigUtils.getUserId();
        WXEntryActivity again = answer(BaseResp.ErrCode.ERR_OK, "wx-code-2");
        assertTrue(Loop.until(again::isFinishing));
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("微微", SpConfigUtils.getNickname());
        assertEquals(id, SpConfigUtils.getUserId());
    }
}
