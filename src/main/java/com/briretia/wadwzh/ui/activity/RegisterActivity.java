package com.briretia.wadwzh.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import c.m.a.i_2;

import com.hjq.base.BaseActivity;
import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.SubmitButton;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.shared.app.aop.LogAnnotation;
import com.shared.app.aop.SingleClick;
import com.shared.app.manager.InputChecker;

/**
 *    desc   : 注册界面
 */
public final class RegisterActivity extends AppActivity implements TextView.OnEditorActionListener {

    private static final String KEY_PHONE = "phone";
    private static final String KEY_PASSWORD = "password";

    /**
     * Opens registration with the phone and password prefilled. The listener only hears back when
     * a result intent exists. Finishing without one gives null data, so neither onRegister nor
     * onCancel runs. A null listener skips the callback entirely.
     */
    @LogAnnotation
    public static void start(BaseActivity activity, String phone, String password, OnRegisterListener listener) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra(KEY_PHONE, phone);
        intent.putExtra(KEY_PASSWORD, password);
        activity.startForResult(intent, (resultCode, data) -> {
            if (listener == null || data == null) {
                return;
            }
            if (resultCode == RESULT_OK) {
                listener.onRegister(data.getStringExtra(KEY_PHONE), data.getStringExtra(KEY_PASSWORD));
            } else {
                listener.onCancel();
            }
        });
    }

    /**
     * These static getters let the callback classes in this package reach the private views.
     */
    public static CountdownView getCountdownView(RegisterActivity activity) {
        return activity.countdownView;
    }

    public static SubmitButton getSubmitButton(RegisterActivity activity) {
        return activity.submitButton;
    }

    public static EditText getPasswordEdit(RegisterActivity activity) {
        return activity.etPassword;
    }

    public static EditText getPhoneEdit(RegisterActivity activity) {
        return activity.etPhone;
    }

    private EditText etPhone;

    private EditText etCode;

    private EditText etPassword;

    private EditText etPasswordConfirm;

    private SubmitButton submitButton;

    private CountdownView countdownView;

    @Override
    public int getLayoutId() {
        return R.layout.register_activity;
    }

    @Override
    public void initView() {
        etPhone = findViewById(R.id.et_register_phone);
        countdownView = findViewById(R.id.cv_register_countdown);
        etCode = findViewById(R.id.et_register_code);
        etPassword = findViewById(R.id.et_register_password1);
        etPasswordConfirm = findViewById(R.id.et_register_password2);
        submitButton = findViewById(R.id.btn_register_commit);

        setOnClickListener(countdownView, submitButton);
        etPasswordConfirm.setOnEditorActionListener(this);
        i_2.a2(this, findViewById(R.id.tv_register_title));
        InputChecker.with(this)
                .addView(etPhone)
                .addView(etCode)
                .addView(etPassword)
                .addView(etPasswordConfirm)
                .setMain(submitButton)
                .build();
    }

    @Override
    public void initData() {
        // The password goes into both fields, so a prefilled pair already passes the match check
        // on submit.
        etPhone.setText(getIntentString(KEY_PHONE));
        etPassword.setText(getIntentString(KEY_PASSWORD));
        etPasswordConfirm.setText(getIntentString(KEY_PASSWORD));
    }

    /**
     * 状态栏字体深色模式
     */
    @NonNull
    @Override
    public i_2 createImmersionBar() {
        return super.createImmersionBar()
                .g1(R.color.white)
                .c1(true);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Only the length is checked, so any 11 characters pass. The countdown then starts without
        // any request being sent from here.
        if (view == countdownView) {
            // 如果当前输入的手机号码不合法
            if (etPhone.getText().toString().length() != 11) {
                // 播放抖动动画
                etPhone.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.common_phone_input_error);
                return;
            }
            toast(R.string.common_code_send_hint);

            // 开始倒计时
            countdownView.start();
        } else if (view == submitButton) {
            // Checks run in order: phone length, code length, password match. The first failure
            // shakes its field, flashes the button error and returns, so later fields are not
            // checked. Two empty passwords are equal and pass.
            if (etPhone.getText().toString().length() != 11) {
                // 播放抖动动画
                etPhone.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                submitButton.showError(3000);
                toast(R.string.common_phone_input_error);
                return;
            }

            // 检测验证码是否合法
            if (etCode.getText().toString().length() != getResources().getInteger(R.integer.sms_code_length)) {
                // 播放抖动动画
                etCode.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                submitButton.showError(3000);
                toast(R.string.common_code_error_hint);
                return;
            }

            // 检测两次输入的密码是否一致
            if (!etPassword.getText().toString().equals(etPasswordConfirm.getText().toString())) {
                // 播放抖动动画
                etPassword.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                etPasswordConfirm.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                submitButton.showError(3000);
                toast(R.string.common_password_input_unlike);
                return;
            }

            // 隐藏软键盘
            hideKeyboard(getCurrentFocus());

            submitButton.showProgress();

            //模拟注册成功
            postDelayed(() -> {
                // The result comes back 2000 ms here plus 1000 ms in onRegisterSuccess, so about
                // 3000 ms after the tap.
                onRegisterSuccess();
            }, 2000);
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // 当点击了键盘的完成键的时候
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Done only submits while the button is enabled, so the keyboard key follows the same
            // gate as a tap. Returning false leaves the event unconsumed.
            if (submitButton.isEnabled()) {
                onClick(submitButton);
                return true;
            }
        }
        return false;
    }

    private void onRegisterSuccess() {
        submitButton.showSucceed();
        postDelayed(this::returnResult, 1000);
    }

    private void returnResult() {
        // The result callback in start reads these extras, so the keys must stay KEY_PHONE and
        // KEY_PASSWORD.
        setResult(RESULT_OK, new Intent()
                .putExtra(KEY_PHONE, etPhone.getText().toString())
                .putExtra(KEY_PASSWORD, etPassword.getText().toString()));
        finish();
    }

    /**
     * 注册监听
     */
    public interface OnRegisterListener {

        /**
         * 注册成功回调
         *
         * @param phone                 手机号
         * @param password              密码
         */
        void onRegister(String phone, String password);

        /**
         * 取消注册
         */
        void onCancel();
    }
}
