/*
 * Receives WeChat SDK callbacks for login and sharing. When the page starts, and again on each new
 * intent, the intent is handed to the WeChat API, which calls back onResp. A successful auth
 * response carries a code that thirdLogin posts to the server with platform "wechat". The returned
 * user info is saved to preferences and its token is passed to EasyConfig under "token". The user
 * then goes to profile completion or home, and the page finishes. Denied, cancelled or failed
 * logins and any share response just close the page.
 */
package com.briretia.wadwzh.wxapi;

import android.content.Intent;
import android.util.Log;

import com.hjq.http.EasyHttp;
import com.hjq.http.request.PostRequest;
import app.common.AppConstants;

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

    /**
     * Created in initData; onNewIntent uses it without a null check, so initData must run before
     * any new intent arrives.
     */
    private IWXAPI wxApi;

    @Override
    public int getLayoutId() {
        // No layout resource; the page only handles the callback and then finishes.
        return 0;
    }

    @Override
    public void initData() {
        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.getWechatAppId());
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent return the latest callback rather than the
        // one that launched the page.
        setIntent(intent);
        //必须调用此句话
        wxApi.handleIntent(intent, this);
    }


    /**
     * Only the success callback is overridden, and the page finishes only on that path.
     */
    private void thirdLogin(String code) {
        ((PostRequest) EasyHttp.j(this)
                .a(new ThirdLoginApi().setCode(code).setPlatform("wechat")))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<ThirdLoginApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<ThirdLoginApi.Bean> result) {
                        SpConfigUtils.setToken(result.getData().getUserinfo().getToken());
                        SpConfigUtils.setUserId(result.getData().getUserinfo().getUserId());
                        SpConfigUtils.setUniqueId(result.getData().getUserinfo().getUniqueId());
                        SpConfigUtils.setRtmToken(result.getData().getUserinfo().getRtmtoken());
                        SpConfigUtils.setHxAccount(result.getData().getUserinfo().getEasemobUsername());
                        SpConfigUtils.setHxPwd(result.getData().getUserinfo().getEasemobPassword());
                        SpConfigUtils.setSocketPort(result.getData().getUserinfo().getSocketPort());
                        SpConfigUtils.setSocketUrl(result.getData().getUserinfo().getSocketUrl());
                        com.hjq.http.EasyConfig.f().a("token", result.getData().getUserinfo().getToken());

                        // An empty nickname is treated as an unfinished profile, so nickname,
                        // avatar, phone and gender are saved only in the other branch.
                        if (result.getData().getUserinfo().getNickname().isEmpty()) {
                            PerfectInformationActivity.start(WXEntryActivity.this.getContext(), "wechat");
                        } else {
                            SpConfigUtils.setNickname(result.getData().getUserinfo().getNickname());
                            SpConfigUtils.setAvatar(result.getData().getUserinfo().getAvatar());
                            // The phone is written only when present, so a missing mobile leaves
                            // any stored phone as it was.
                            if (result.getData().getUserinfo().getMobile() != null) {
                                SpConfigUtils.setPhone(result.getData().getUserinfo().getMobile());
                            }
                            SpConfigUtils.setGender(result.getData().getUserinfo().getGender());
                            HomeActivity.start(WXEntryActivity.this.getContext());
                        }
                        // Finishing after either start call removes this page from the back stack.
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

    /**
     * Assigned only in onResp, for login responses.
     */
    private SendAuth.Resp authResp;

    /**
     * 微信返回的响应（授权或分享）
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp != null) {
            // Type 1 is handled as a login reply, which is why it is cast to SendAuth.Resp; type 2
            // is a share reply.
            if (resp.getType() == 1) { //如果是微信登录返回的
                authResp = (SendAuth.Resp) resp;
                Log.e("----------登陆回调的结果：", "errCode=" + authResp.errCode);
                switch (authResp.errCode) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        toast("用户拒绝授权");
                        finish();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        toast("用户取消登录");
                        finish();
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        String code = authResp.code;
                        Log.e("code", "onResp: $code");
                        // The page stays open here, because thirdLogin finishes it once the server
                        // replies with success.
                        thirdLogin(code);
                        break;
                    default:
                        toast("登录失败");
                        finish();
                        break;
                }
            } else if (resp.getType() == 2) { // 分享返回的
                finish();
            }
        }
    }

}
