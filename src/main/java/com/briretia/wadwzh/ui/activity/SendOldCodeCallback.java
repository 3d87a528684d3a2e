/*
 * Handles the old-number code request from PhoneResetActivity. J toasts the code-sent hint and
 * starts only the old-number countdown, reaching it through the activity's static accessor because
 * the field is private.
 */
package com.briretia.wadwzh.ui.activity;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.http.model.HttpData;

public class SendOldCodeCallback extends HttpCallback<HttpData<Void>> {
    private final PhoneResetActivity activity;

    public SendOldCodeCallback(PhoneResetActivity activity,OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void J(HttpData<Void> data) {
        // 验证码发送成功，进行倒计时
        activity.toast(R.string.common_code_send_hint);
        PhoneResetActivity.getOldCodeCountdown(activity).start();
    }

}
