/*
 * Shows customer-service contact details and lets the user copy them or open a chat.
 * loadCustomInfo requests CustomInfoApi, caches the result in customInfo, and writes the WeChat
 * and email values into the two SettingBars. The copy taps read back whatever text those bars
 * currently hold, and the online-chat tap needs the cached easemob username.
 */
package com.briretia.wadwzh.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ClipboardUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.hjq.widget.layout.SettingBar;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.CustomInfoApi;
import com.briretia.wadwzh.http.model.HttpData;

public class OnlineServiceActivity extends AppActivity {
    /**
     * Stays null until a CustomInfoApi response arrives carrying data; onClick checks it before
     * starting a chat.
     */
    private CustomInfoApi.Bean customInfo;
    private SettingBar wechatSettingBar;
    private SettingBar emailSettingBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_service;
    }

    @Override
    public void initView() {
        wechatSettingBar = findViewById(R.id.service_wechat_sb);
        emailSettingBar = findViewById(R.id.service_email_sb);

        setOnClickListener(R.id.service_email_sb, R.id.service_wechat_sb,R.id.service_wechat_online);
    }

    @Override
    public void initData() {
        loadCustomInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.service_email_sb:
                // Copies the bar's right text exactly as currently displayed, so the copied value
                // comes from the last load that filled the bar.
                ClipboardUtils.copyText(emailSettingBar.getRightText());
                toast("复制成功");
                break;
            case R.id.service_wechat_sb:
                ClipboardUtils.copyText(wechatSettingBar.getRightText());
                toast("复制成功");
                break;
            case R.id.service_wechat_online:
                // the service info may not have been loaded yet
                if (customInfo == null || TextUtils.isEmpty(customInfo.getCustomApp().getEasemobUsername())) {
                    toast("客服不在线");
                    return;
                }
                ChatActivity.start(this, customInfo.getCustomApp().getEasemobUsername(), 1,"在线客服");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void loadCustomInfo() {
        EasyHttp.j(this).a(new CustomInfoApi()).s(new HttpCallback<HttpData<CustomInfoApi.Bean>>(this) {
            @Override
            public void J(HttpData<CustomInfoApi.Bean> data) {
                // A response without data leaves customInfo and both bars unchanged, so an earlier
                // successful load stays in effect.
                if(data != null && data.getData() != null) {
                    customInfo = data.getData();
                    wechatSettingBar.setRightText(data.getData().getCustomWechat());
                    emailSettingBar.setRightText(data.getData().getCustomEmail());
                }
            }
        });
    }
}
