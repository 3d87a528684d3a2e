package com.briretia.wadwzh.wxapi;

import android.content.Intent;
import android.util.Log;

import c.n.d.b_2;
import c.n.d.m.k_2;
import app.common.d_2;

import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.ThirdLoginApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.HomeActivity;
import com.briretia.wadwzh.ui.activity.PerfectInformationActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录回调页面
 */
public class WXEntryActivity extends AppActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public int u1() {
        return 0;
    }

    @Override
    public void w1() {
        // Handles the intent that launched this activity; results arrive through onReq and onResp.
        wxApi = WXAPIFactory.createWXAPI(this, d_2.h());
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void z1() {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() pointing at the newest intent, since this activity can be reused.
        setIntent(intent);
        //必须调用此句话
        wxApi.handleIntent(intent, this);
    }


    private void thirdLogin(String code) {
        ((k_2) b_2.j(this)
                .a(new ThirdLoginApi().a(code).b("wechat")))
                .s(new c.n.d.k.a_2<HttpData<ThirdLoginApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<ThirdLoginApi.Bean> result) {
                        SpConfigUtils.j0(result.b().a().x());
                        SpConfigUtils.m0(result.b().a().B());
                        SpConfigUtils.k0(result.b().a().z());
                        SpConfigUtils.g0(result.b().a().s());
                        SpConfigUtils.R(result.b().a().d());
                        SpConfigUtils.S(result.b().a().c());
                        SpConfigUtils.h0(result.b().a().v());
                        SpConfigUtils.i0(result.b().a().w());
                        c.n.d.a_2.f().a("token", result.b().a().x());

                        // An empty value routes to PerfectInformationActivity, otherwise to
                        // HomeActivity; both paths finish this activity afterwards.
                        if (result.b().a().r().isEmpty()) {
                            PerfectInformationActivity.start(WXEntryActivity.this.getContext(), "wechat");
                        } else {
                            SpConfigUtils.c0(result.b().a().r());
                            SpConfigUtils.J(result.b().a().b());
                            // A null value is not written, so whatever was stored before is left
                            // in place.
                            if (result.b().a().p() != null) {
                                SpConfigUtils.d0(result.b().a().p());
                            }
                            SpConfigUtils.O(result.b().a().i());
                            HomeActivity.start(WXEntryActivity.this.getContext());
                        }
                        WXEntryActivity.this.finish();
                    }
                });
    }

    /**
     * 微信发送给应用的请求
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    private SendAuth.Resp authResp;

    /**
     * 微信返回的响应（授权或分享）
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp != null) {
            // Type 1 is the SendAuth command, which is what makes the cast below hold.
            if (resp.getType() == 1) { //如果是微信登录返回的
                authResp = (SendAuth.Resp) resp;
                Log.e("----------登陆回调的结果：", "errCode=" + authResp.errCode);
                switch (authResp.errCode) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        X("用户拒绝授权");
                        finish();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        X("用户取消登录");
                        finish();
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        String code = authResp.code;
                        Log.e("code", "onResp: $code");
                        // The activity stays open here and is finished in the request callback
                        // once the result is handled.
                        thirdLogin(code);
                        break;
                }
            } else if (resp.getType() == 2) { // 分享返回的
                // Type 2 is a share result; nothing is read from it.
                finish();
            }
        }
    }

}
