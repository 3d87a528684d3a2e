/*
 * Handles account cancellation. The button opens a confirm dialog, and confirming posts
 * "user/getUserInfo", toasts the server's message, then logs out of the EMClient chat session.
 * When that logout reports success, saved user data is cleared, LoginActivity opens,
 * VoiceCallService stops and AppHolder is asked to finish activities, with LoginActivity.class
 * passed in.
 */
package com.briretia.wadwzh.ui.activity;

import android.view.View;

import com.hjq.http.EasyHttp;

import app.db.AppHolder;
import app.ui.dialog.DialogListeners;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.socket.VoiceCallService;
import com.briretia.wadwzh.sp.SpConfigUtils;

/**
 * 注销账号
 */
public class LogoutActivity extends AppActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_logout;
    }

    @Override
    public void initView() {
        setOnClickListener(R.id.btn_login_out_commit);
    }

    @Override
    public void initData() {
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_login_out_commit) {
            // The request is sent only after the user confirms in this dialog.
            new DialogListeners.Builder(this).setTitleText("提示")
                    .setMessage("确定要注销该账号吗？")
                    .setListener(dialog -> checkUserThenLogout())
                    .show();
        }
    }

    /**
     * 请求接口并提示结果后退出聊天账号
     * Note: no cancellation endpoint is named anywhere in the code; user/getUserInfo (read as
     * HttpData<String>) is what it posts, so the server is not told to delete the account here.
     */
    public void checkUserThenLogout() {

        EasyHttp.j(LogoutActivity.this)
                .c("user/getUserInfo")
                .s(new com.hjq.http.listener.HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void J(HttpData<String> result) {
                        toast(result.getMessage());
                        // Chat logout starts from this callback, right after the message is shown.
                        logoutChat();
                    }
                });
    }

    private void logoutChat() {
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                // Clears stored user data before LoginActivity opens, then stops the call service.
                // LoginActivity.class, the screen just started, is passed to finishAllActivities.
                SpConfigUtils.clearUser();
                startActivity(LoginActivity.class);
                VoiceCallService.stop(LogoutActivity.this);
                AppHolder.getInstance().finishAllActivities(LoginActivity.class);
            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }
}
