package com.briretia.wadwzh.ui.activity;

import c.n.d.k.a_2;
import c.n.d.k.e_2;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.http.model.HttpData;

/**
 * Handles the new-number code request. Success starts only the new-number countdown, never the
 * old-number one.
 */
public class SendCodeCallback extends a_2<HttpData<Void>> {

    private final PhoneResetActivity activity;

    public SendCodeCallback(PhoneResetActivity activity,e_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void J(HttpData<Void> data) {
        // 验证码发送成功，进行倒计时
        activity.toast(R.string.common_code_send_hint);
        PhoneResetActivity.getSendCodeCountdown(activity).a();
    }
}
