/*
 * Drives the submit button through a register request and returns the form values to the caller.
 * The p0 override shows progress. The J override waits 1000 ms, shows success, waits another 1000
 * ms, then sets RESULT_OK with the phone and password and finishes the activity. The T0 override
 * calls super and, after 1000 ms, shows the button error for 3000 ms.
 */
package com.briretia.wadwzh.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.briretia.wadwzh.http.api.RegisterApi;
import com.briretia.wadwzh.http.model.HttpData;

import okhttp3.Call;

/**
 *    desc   : 注册回调
 */
public class RegisterCallback extends HttpCallback<HttpData<RegisterApi.Bean>> {

    private final RegisterActivity activity;

    public RegisterCallback(RegisterActivity activity, OnHttpListener callback){
        // RegisterActivity passes itself as both the activity and the listener handed to super.
        super(callback);
        this.activity = activity;
    }

    @Override
    public void T0(Exception e) {
        super.T0(e);

        // The delay lets the progress state stay on screen for a moment before the error replaces
        // it.
        activity.postDelayed(this::showErrorDelayed, 1000);
    }

    @Override
    public void p0(Call call) {
        RegisterActivity.getSubmitButton(activity).showProgress();
    }

    @Override
    public void J(HttpData<RegisterApi.Bean> data) {
        activity.postDelayed(this::finishRegisterDelayed, 1000);
    }

    @Override
    public void q1(Call call) {
    }

    //错误延时操作
    private void showErrorDelayed() {
        RegisterActivity.getSubmitButton(activity).showError(3000);
    }

    //完成注册延时操作
    private void finishRegisterDelayed() {
        RegisterActivity.getSubmitButton(activity).showSucceed();
        activity.postDelayed(this::returnResult, 1000);
    }

    //返回结果
    private void returnResult() {
        // The fields are read when this runs, about 2000 ms after the J override, so any edit made
        // in that window is what the caller receives; the literal keys must match
        // RegisterActivity's KEY constants.
        activity.setResult(Activity.RESULT_OK, new Intent()
                .putExtra("phone", RegisterActivity.getPhoneEdit(activity).getText().toString())
                .putExtra("password", RegisterActivity.getPasswordEdit(activity).getText().toString()));
        activity.finish();
    }
}
