package com.briretia.wadwzh.ui.activity;

import c.n.d.k.a_2;
import c.n.d.k.e_2;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.http.model.HttpData;

/**
 *    desc   : 发送验证码回调
 */
public class SendCodeCallback extends a_2<HttpData<Void>> {

    private final RegisterActivity activity;

    public SendCodeCallback(RegisterActivity activity, e_2 callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    public void T0(Exception e) {
        super.T0(e);

        // The countdown starts here after an exception as well as in J, so it runs in both
        // outcomes.
        RegisterActivity.getCountdownView(activity).start();
    }

    @Override
    public void J(HttpData<Void> data) {
        activity.toast(R.string.common_code_send_hint);

        RegisterActivity.getCountdownView(activity).start(); // 开始计时
    }

}
