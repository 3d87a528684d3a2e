/*
 * Shows the account-and-security screen. initView finds the two setting bars and registers clicks
 * on the phone bar only. initData labels that bar as bind or change and puts the stored number on
 * its right. Tapping the bar opens PhoneResetActivity.
 */
package com.briretia.wadwzh.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.hjq.widget.layout.SettingBar;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.sp.SpConfigUtils;

/**
 *    desc   : 账号与安全
 */
public class AccountSettingActivity extends AppActivity {
    private SettingBar bindPhoneBar;
    private SettingBar bindWechatBar;

    @Override
    public void onClick(View view) {
        if (view == bindPhoneBar) {
            startActivity(PhoneResetActivity.class);
        }
    }

    @Override
    public void initData() {
        // TextUtils.isEmpty treats null and "" alike, so either one counts as no bound phone and
        // the bar reads as bind.
        if (TextUtils.isEmpty(SpConfigUtils.getPhone()))
            bindPhoneBar.setLeftText("绑定手机");
        else
            bindPhoneBar.setLeftText("修改手机");
        bindPhoneBar.setRightText(SpConfigUtils.getPhone());
    }

    @Override
    public void initView() {
        bindPhoneBar = (SettingBar) findViewById(R.id.sb_bind_phone);
        bindWechatBar = (SettingBar) findViewById(R.id.sb_bind_wechat);
        setOnClickListener(bindPhoneBar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_setting;
    }
}
