/*
 * Shows a registration form with phone, SMS code, password and confirmation fields, checks them
 * locally, and sends the code and register requests through EasyHttp. start passes its arguments
 * and an AspectJ join point to LogAspect's around advice inside a RegisterTask closure.
 * startForResult takes the same arguments plus the join point, puts phone and password into the
 * launch intent, and reports the result to an OnRegisterListener. RegisterCallback drives the
 * submit button and builds the result through the static view getters. initView must run before
 * initData, onClick and onEditorAction, because it assigns every view field they use.
 */
package com.briretia.wadwzh.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;

import com.hjq.base.BaseActivity;
import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.SubmitButton;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.GetCodeApi;
import com.briretia.wadwzh.http.api.RegisterApi;
import com.hjq.http.EasyHttp;
import app.aop.LogAnnotation;
import app.aop.SingleClick;
import com.shared.app.manager.InputChecker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.ui.callback.RegisterTask;
import com.briretia.wadwzh.aop.LogAspect;

/**
 *    desc   : 注册界面
 */
public final class RegisterActivity extends AppActivity implements TextView.OnEditorActionListener {

    /**
     * Describes the execution signature of start; the static block builds it once and every call
     * to start reuses it.
     */
    private static final JoinPoint.StaticPart startJoinPoint;

    static {
        Factory factory = new Factory("RegisterActivity.java", RegisterActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start",
                "com.briretia.wadwzh.ui.activity.RegisterActivity", "com.hjq.base.BaseActivity:java.lang.String:java.lang.String:com.briretia.wadwzh.ui.activity.RegisterActivity$OnRegisterListener",
                "activity:phone:password:listener", "", "void"), 41);
    }

    /**
     * Both keys serve for the launch extras and for the result extras; RegisterCallback writes the
     * literal strings "phone" and "password", so renaming a key here breaks how the result is
     * read.
     */
    private static final String KEY_PHONE = "phone";
    private static final String KEY_PASSWORD = "password";

    @LogAnnotation
    public static void start(BaseActivity activity, String phone, String password, OnRegisterListener listener) {
        // The method is static, so both the this and target slots of the join point are null, and
        // the four arguments are recorded in their declared order.
        JoinPoint joinPoint = Factory.makeJP(startJoinPoint, null, null, new Object[]{activity, phone, password, listener});
        try {
            // The advice receives a RegisterTask closure that carries the four arguments followed
            // by the join point as a fifth element.
            LogAspect.aspectOf().aroundJoinPoint(new RegisterTask(new Object[]{activity, phone, password, listener, joinPoint})
                    .linkClosureAndJoinPoint(65536), null);
        } catch (Throwable throwable) {
            // A Throwable from the advice or the wrapped body is rethrown inside a
            // RuntimeException, so callers never have to handle a checked exception.
            throw new RuntimeException(throwable);
        }
    }

    /**
     * The same keys are read back by initData to prefill the form.
     */
    public static void startForResult(BaseActivity activity, String phone, String password, OnRegisterListener listener, JoinPoint joinPoint) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra(KEY_PHONE, phone);
        intent.putExtra(KEY_PASSWORD, password);
        activity.startActivityForResult(intent, (resultCode, data) -> {
            // The data check comes first, so a result without an Intent, as when the screen
            // finishes without setResult, calls neither onRegister nor onCancel.
            if (listener == null || data == null) {
                return;
            }
            // Any result code other than RESULT_OK that still carries data is reported as a
            // cancel.
            if (resultCode == RESULT_OK) {
                listener.onRegister(data.getStringExtra(KEY_PHONE), data.getStringExtra(KEY_PASSWORD));
            } else {
                listener.onCancel();
            }
        });
    }

    /**
     * These static getters expose private views to RegisterCallback, which lives in the same
     * package and reads the button and fields from there.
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

        // Clicks on the countdown view and on the submit button both go to onClick, which tells
        // them apart by identity.
        setOnClickListener(countdownView, submitButton);
        // The keyboard action of the last field goes to onEditorAction, so pressing done there can
        // submit the form.
        etPasswordConfirm.setOnEditorActionListener(this);
        ImmersionBar.setTitleBar(this, findViewById(R.id.tv_register_title));
        // The four inputs are tied to submitButton; onEditorAction relies on the button's enabled
        // state.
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
        // The stored password fills both password fields, so a prefilled form already passes the
        // match check in onClick.
        etPhone.setText(getString(KEY_PHONE));
        etPassword.setText(getString(KEY_PASSWORD));
        etPasswordConfirm.setText(getString(KEY_PASSWORD));
    }

    /**
     * 状态栏字体深色模式
     */
    @NonNull
    @Override
    public ImmersionBar createImmersionBar() {
        // keyboardEnable lets the layout react to the soft keyboard, which keeps the lower fields
        // and the button usable while typing.
        return super.createImmersionBar()
                .navigationBarColor(R.color.white)
                .keyboardEnable(true);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Only the length is checked here, so any 11 characters are sent to sms/send.
        if (view == countdownView) {
            // 如果当前输入的手机号码不合法
            if (etPhone.getText().toString().length() != 11) {
                // 播放抖动动画
                etPhone.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                // Returning here sends no request, so the countdown is not started for a bad
                // number.
                toast(R.string.common_phone_input_error);
                return;
            }
            // SendCodeCallback toasts and starts the countdown
            EasyHttp.j(this)
                    .a(new GetCodeApi().setMobile(etPhone.getText().toString()).setEvent("register").setDeviceDefault())
                    .s(new SendCodeCallback(this, this));
        } else if (view == submitButton) {
            // The submit checks run in order: phone length, then code length, then password match.
            // The first failure shakes its field, shows the button error for 3000 ms, toasts and
            // returns, so a 10-digit phone with a wrong code reports only the phone.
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
                // The expected length comes from R.integer.sms_code_length, so changing the code
                // length needs no code change here.
                submitButton.showError(3000);
                toast(R.string.common_code_error_hint);
                return;
            }

            // 检测两次输入的密码是否一致
            if (!etPassword.getText().toString().equals(etPasswordConfirm.getText().toString())) {
                // 播放抖动动画
                etPassword.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                // Both fields shake because the code cannot tell which of the two was mistyped.
                etPasswordConfirm.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                submitButton.showError(3000);
                toast(R.string.common_password_input_unlike);
                return;
            }

            // 隐藏软键盘
            hideKeyboard(getCurrentFocus());

            // RegisterCallback shows the progress, then the success and returns the result
            EasyHttp.j(this)
                    .a(new RegisterApi().setMobile(etPhone.getText().toString())
                            .setCode(etCode.getText().toString())
                            .setPassword(etPassword.getText().toString()))
                    .s(new RegisterCallback(this, this));
        }
    }

    /**
     * Pressing done while the button is disabled falls through to false, which leaves the key to
     * default handling.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // 当点击了键盘的完成键的时候
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (submitButton.isEnabled()) {
                onClick(submitButton);
                // Returning true consumes the action, so the keyboard does not also run its
                // default behaviour.
                return true;
            }
        }
        return false;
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
