/*
 * Runs a two-stage phone login: the commit button checks the phone number and requests a code for
 * it, and on success the phone field is swapped for the code input while a 60-second countdown
 * runs on the button. When the code view calls onInputCompleted, loginMobile sends the phone and
 * code, saves the returned user info through SpConfigUtils, and opens PerfectInformationActivity
 * or HomeActivity. The countdown field is shared by startCountdown and run(), which reposts itself
 * each second until it reaches zero and resetCommitState restores the phone-entry stage.
 */
package com.briretia.wadwzh.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.widget.view.RegexEditText;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.GetCodeApi;
import com.briretia.wadwzh.http.api.LoginMobileApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.widget.VerificationCodeInputView;

/**
 * 验证码登录页
 */
public class LoginCodeActivity extends AppActivity implements Runnable {

    private RegexEditText phoneInput;
    private AppCompatButton commitButton;
    private AppCompatTextView tipView;
    private AppCompatTextView hintView;
    private VerificationCodeInputView codeInputView;
    // 计数大小
    private int countdown;
    // 默认计数秒数
    private int countdownSeconds = 60;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only when the caller is not an Activity, since starting an
     * activity from a non-Activity context needs a new task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginCodeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    public void initView() {
        phoneInput = findViewById(R.id.et_login_code_phone);
        commitButton = findViewById(R.id.btn_login_code_commit);
        tipView = findViewById(R.id.tv_login_code_tip);
        hintView = findViewById(R.id.tv_login_code_hint);
        codeInputView = findViewById(R.id.vciv_login_input_code);
        // Filling the code starts the login at once, with no confirm button; clearing the code
        // does nothing.
        codeInputView.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onInputCompleted(String code) {
                loginMobile(code);
            }

            @Override
            public void onInputCleared() {

            }
        });
        setOnClickListener(commitButton);
    }
    @Override
    public void initData() {

    }

    @Override
    @NonNull
    public ImmersionBar createImmersionBar() {
        // Turns on ImmersionBar's keyboard handling so the open keyboard is taken into account
        // while the phone or code is typed.
        return super.createImmersionBar()
                .keyboardEnable(true);
    }

    @Override
    public void onClick(View view) {
        if (view == commitButton) {
            String phone = phoneInput.getText().toString();
            // Only the length is checked, so any 11 characters pass; a 10-character entry shakes
            // the field, shows a toast and sends no request.
            if (phone.length() != 11) {
                // 输入的手机号码无效
                phoneInput.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.common_phone_input_error);
                return;
            }
            requestCode();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void run() {
        // The countdown is decremented before the button is updated. Starting from 60, the button
        // reads 59, 58 and so on down to 0, one per second. The pass after 0 resets the screen,
        // which also hides the code input and shows the phone input again.
        if (countdown == 0) {
            resetCommitState();
            return;
        }
        countdown--;
        commitButton.setText(String.format(getString(R.string.login_code_get_second), countdown));
        postDelayed(this, 1000);
    }

    /**
     * Reads the phone from phoneInput, which still holds its text while it is hidden after the
     * code request.
     */
    private void loginMobile(String captcha) {
        com.hjq.http.EasyConfig.f().a("token", "");
        EasyHttp.j(this)
                .a(new LoginMobileApi()
                        .setMobile(phoneInput.getText().toString())
                        .setCaptcha(captcha))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<LoginMobileApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<LoginMobileApi.Bean> data) {
                        SpConfigUtils.setToken(data.getData().getUserinfo().getToken());
                        SpConfigUtils.setUserId(data.getData().getUserinfo().getUserId());
                        SpConfigUtils.setUniqueId(data.getData().getUserinfo().getUniqueId());
                        SpConfigUtils.setRtmToken(data.getData().getUserinfo().getRtmtoken());
                        SpConfigUtils.setHxAccount(data.getData().getUserinfo().getEasemobUsername());
                        SpConfigUtils.setHxPwd(data.getData().getUserinfo().getEasemobPassword());
                        SpConfigUtils.setSocketPort(data.getData().getUserinfo().getSocketPort());
                        SpConfigUtils.setSocketUrl(data.getData().getUserinfo().getSocketUrl());
                        com.hjq.http.EasyConfig.f().a("token", data.getData().getUserinfo().getToken());
                        // An empty nickname opens the profile screen with "logincode" and leaves
                        // this activity open. Otherwise the profile fields are saved, HomeActivity
                        // opens and this screen finishes.
                        if (data.getData().getUserinfo().getNickname().isEmpty()){
                            PerfectInformationActivity.start(getContext(),"logincode");
                        }else {
                            // Nickname, avatar, mobile and gender are saved only when a nickname
                            // is present.
                            SpConfigUtils.setNickname(data.getData().getUserinfo().getNickname());
                            SpConfigUtils.setAvatar(data.getData().getUserinfo().getAvatar());
                            SpConfigUtils.setPhone(data.getData().getUserinfo().getMobile());
                            SpConfigUtils.setGender(data.getData().getUserinfo().getGender());
                            HomeActivity.start(getContext());
                            finish();
                        }
                    }
                });
    }

    @SuppressLint("StringFormatInvalid")
    private void requestCode() {
        // Sends the typed phone with a fixed package name and the "mobilelogin" event.
        EasyHttp.j(this)
                .a(new GetCodeApi()
                        .setMobile(phoneInput.getText().toString())
                        .setDeviceDefault()
                        .setPackageName("yywx-wadwzh")
                        .setEvent("mobilelogin"))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<Void>>(this) {
                    @SuppressLint("StringFormatInvalid")
                    @Override
                    public void J(HttpData<Void> data) {
                        KeyboardUtils.hideSoftInput(LoginCodeActivity.this);

                        tipView.setText(getString(R.string.login_code_tip2));

                        String phone = phoneInput.getText().toString();
                        // Masks the middle digits: "13800138000" becomes "138 **** 8000"
                        // (characters 0–2 and 7–10), relying on the 11-character check made before
                        // the request.
                        hintView.setText(String.format(getString(R.string.login_code_hint2),
                                phone.substring(0, 3) + " **** " + phone.substring(7, 11)));

                        // Moves to the code-entry stage by showing the code input in place of the
                        // phone field.
                        codeInputView.setVisibility(View.VISIBLE);
                        phoneInput.setVisibility(View.GONE);
                        startCountdown();
                    }
                });
    }

    /**
     * Returns to the phone-entry stage and re-enables the button so a new code can be requested.
     */
    public void resetCommitState() {
        tipView.setText(getString(R.string.login_code_tip1));
        hintView.setText(getString(R.string.login_code_hint1));
        codeInputView.setVisibility(View.GONE);
        phoneInput.setVisibility(View.VISIBLE);
        commitButton.setText(getString(R.string.login_code_get));
        commitButton.setEnabled(true);
    }

    public void startCountdown() {
        // Shows the full 60 at once and disables the button so no second request can start during
        // the countdown. Posting with a delay of 0 runs run() on the next loop pass.
        commitButton.setText(String.format(getString(R.string.login_code_get_second), countdownSeconds));
        commitButton.setEnabled(false);
        countdown = countdownSeconds;
        postDelayed(this, 0);
    }
}
