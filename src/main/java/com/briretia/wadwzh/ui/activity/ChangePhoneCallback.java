/*
 * Finishes a phone change for PhoneResetActivity: J toasts a result, stores the new number typed
 * into the activity's phone field, then logs out through the activity's static helpers.
 */
package com.briretia.wadwzh.ui.activity;

import android.text.TextUtils;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.sp.SpConfigUtils;

public class ChangePhoneCallback extends HttpCallback<HttpData<String>> {
    private final PhoneResetActivity activity;

    public ChangePhoneCallback(PhoneResetActivity activity,OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void J(HttpData<String> data) {
        // This check runs before the new number is stored below. An empty saved phone picks the
        // first-binding message, and an existing one picks the change message.
        if (TextUtils.isEmpty(SpConfigUtils.getPhone())){
            activity.toast("绑定成功");
        }else {
            activity.toast("修改成功");
        }
        SpConfigUtils.setPhone(PhoneResetActivity.getPhoneEdit(activity).getText().toString());
        PhoneResetActivity.logout(activity);
    }
}
