package com.briretia.wadwzh.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.common.AppConstants;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 登录页: phone + SMS code (LoginCodeActivity), WeChat (answered by WXEntryActivity) and
 * registration (RegisterActivity).
 */
public final class LoginActivity extends AppActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    public void initView() {
        setOnClickListener(R.id.btn_login_code, R.id.iv_login_wechat, R.id.tv_login_register);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_login_code) {
            LoginCodeActivity.start(this);
        } else if (id == R.id.iv_login_wechat) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, AppConstants.getWechatAppId());
            if (!api.isWXAppInstalled()) {
                toast("您还没有安装微信");
                return;
            }
            api.registerApp(AppConstants.getWechatAppId());
            // The answer comes back to WXEntryActivity, which logs in with the code (user/third).
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            api.sendReq(req);
        } else if (id == R.id.tv_login_register) {
            RegisterActivity.start(this, "", "", new RegisterActivity.OnRegisterListener() {
                @Override
                public void onRegister(String phone, String password) {
                    toast("注册成功");
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }
}
