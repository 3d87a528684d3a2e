package com.briretia.wadwzh.ui.activity;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.http.model.HttpData;

/**
 * Handles the new-number code request. Success starts only the new-number countdown, never the
 * old-number one.
 *
 *    desc   : 发送验证码回调 (the register screen's variant: built with a RegisterActivity)
 */
public class SendCodeCallback extends HttpCallback<HttpData<Void>> {

    private final PhoneResetActivity activity;
    private final RegisterActivity registerActivity;

    public SendCodeCallback(PhoneResetActivity activity,OnHttpListener listener) {
        super(listener);
        this.activity = activity;
        this.registerActivity = null;
    }

    public SendCodeCallback(RegisterActivity activity, OnHttpListener callback) {
        super(callback);
        this.activity = null;
        this.registerActivity = activity;
    }

    @Override
    public void J(HttpData<Void> data) {
        if (registerActivity != null) {
            registerActivity.toast(R.string.common_code_send_hint);

            RegisterActivity.getCountdownView(registerActivity).start(); // 开始计时
            return;
        }
        // 验证码发送成功，进行倒计时
        activity.toast(R.string.common_code_send_hint);
        PhoneResetActivity.getSendCodeCountdown(activity).start();
    }
}
