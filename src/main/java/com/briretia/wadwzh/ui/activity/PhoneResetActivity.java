/*
 * Screen for binding a first phone number or changing the current one. initView shows the
 * old-number row only when SpConfigUtils already holds a phone. onClick then asks for a code for
 * the new number, asks for one for the stored number, or validates the form and chains
 * ChangePhoneApi onto EasyHttp. The three callback classes reach back into the activity through
 * its static accessors. ChangePhoneCallback ends by calling logout, which signs out of EMClient
 * and returns to LoginActivity.
 */
package com.briretia.wadwzh.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.hjq.http.EasyHttp;
import app.aop.SingleClick;
import app.db.AppHolder;

import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.RegexEditText;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.ChangePhoneApi;
import com.briretia.wadwzh.http.api.GetCodeApi;
import com.briretia.wadwzh.sp.SpConfigUtils;

public final class PhoneResetActivity extends AppActivity {

    private RegexEditText phoneEdit;
    private AppCompatEditText codeEdit;
    private CountdownView sendCodeCountdown;
    private TextView oldPhoneText;
    private LinearLayout oldPhoneLayout;
    private AppCompatEditText oldCodeEdit;
    private CountdownView oldCodeCountdown;
    private AppCompatButton commitButton;

    /**
     * These static accessors let the callback classes in this package reach private views and the
     * private logoutAndLogin of the activity they hold.
     */
    public static CountdownView getSendCodeCountdown(PhoneResetActivity activity) {
        return activity.sendCodeCountdown;
    }

    public static CountdownView getOldCodeCountdown(PhoneResetActivity activity) {
        return activity.oldCodeCountdown;
    }

    public static RegexEditText getPhoneEdit(PhoneResetActivity activity) {
        return activity.phoneEdit;
    }

    public static void logout(PhoneResetActivity activity) {
        activity.logoutAndLogin();
    }

    @Override
    public int getLayoutId() {
        return R.layout.phone_reset_activity;
    }

    @Override
    public void initView() {
        phoneEdit = findViewById(R.id.et_phone_reset_phone);
        codeEdit = findViewById(R.id.et_phone_reset_code);
        sendCodeCountdown = findViewById(R.id.cv_phone_reset_countdown);
        oldPhoneText = findViewById(R.id.et_phone_reset_phone_old);
        oldPhoneLayout = findViewById(R.id.cv_phone_reset_old_ll);
        oldCodeEdit = findViewById(R.id.et_phone_reset_code_old);
        oldCodeCountdown = findViewById(R.id.cv_phone_reset_countdown_old);
        commitButton = findViewById(R.id.btn_phone_reset_commit);
        // All three clickable views go to onClick, which tells them apart by identity.
        setOnClickListener(sendCodeCountdown, commitButton,oldCodeCountdown);
        // A missing or empty stored phone means a first binding, so the old-number code row is
        // hidden. Otherwise the stored number is shown next to it.
        if (TextUtils.isEmpty(SpConfigUtils.getPhone())){
            oldPhoneLayout.setVisibility(View.GONE);
            oldPhoneText.setVisibility(View.GONE);
        }else {
            oldPhoneLayout.setVisibility(View.VISIBLE);
            oldPhoneText.setVisibility(View.VISIBLE);
            oldPhoneText.setText(SpConfigUtils.getPhone());
        }
    }

    @Override
    public void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == sendCodeCountdown) {
            // Only the length is checked: the new number must be exactly 11 characters.
            if (phoneEdit.getText().toString().length() != 11) {
                toast(R.string.common_phone_input_error);
                return;
            }
            EasyHttp.j(PhoneResetActivity.this)
                    .a(new GetCodeApi().setMobile(phoneEdit.getText().toString()).setEvent("changemobile").setDeviceDefault())
                    .s(new SendCodeCallback(PhoneResetActivity.this,this));
        } else if (view == oldCodeCountdown) {
            // This uses the stored number rather than any field, with the "oldmobile" event.
            // SendOldCodeCallback then starts only the old-number countdown.
            EasyHttp.j(PhoneResetActivity.this)
                    .a(new GetCodeApi().setMobile(SpConfigUtils.getPhone()).setEvent("oldmobile").setDeviceDefault())
                    .s(new SendOldCodeCallback(PhoneResetActivity.this,this));
        } else if (view == commitButton) {
            if (phoneEdit.getText().toString().length() != 11) {
                toast(R.string.common_phone_input_error);
                return;
            }
            // The new-number code must be exactly 4 characters, e.g. "1234" passes and "12345" is
            // rejected.
            if (codeEdit.getText().toString().length() != 4) {
                toast(R.string.common_code_error_hint);
                return;
            }
            // The old-number code is required only when a phone is stored, and its length is not
            // checked.
            if (!TextUtils.isEmpty(SpConfigUtils.getPhone())&&TextUtils.isEmpty(oldCodeEdit.getText().toString())){
                toast("请输入原手机号的验证码");
                return;
            }
            hideKeyboard(getCurrentFocus());
            // oldCode is filled from oldCodeEdit only when a phone is stored. For a first binding
            // its initial value goes to setOldcaptcha.
            String oldCode ="";
            if (!SpConfigUtils.getPhone().isEmpty()){
                oldCode=oldCodeEdit.getText().toString();
            }
            EasyHttp.j(PhoneResetActivity.this)
                    .a(new ChangePhoneApi().setNewmobile(phoneEdit.getText().toString()).setNewcaptcha(codeEdit.getText().toString()).setOldcaptcha(oldCode))
                    .s(new ChangePhoneCallback(PhoneResetActivity.this,this));
        }
    }

    private void logoutAndLogin() {
        // This signs out of the chat client first. Clearing the user data and opening the login
        // screen happen only in onSuccess.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                // This clears the stored user preferences, including the phone just saved by
                // ChangePhoneCallback.
                SpConfigUtils.clearUser();
                startActivity(LoginActivity.class);
                AppHolder.getInstance().finishAllActivities(LoginActivity.class);
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }
}
