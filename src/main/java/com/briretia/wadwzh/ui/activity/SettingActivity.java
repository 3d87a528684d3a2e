/*
 * Settings screen whose bars open other settings pages, fixed article pages and an update check,
 * and log the user out. CardConfig flags decide at setup whether two bars show and how the push
 * switch starts. The switch writes its state back to both CardConfig and SpConfigUtils. Logout
 * goes through the Hyphenate EMClient and resets local state only when that call reports success.
 */
package com.briretia.wadwzh.ui.activity;

import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.aop.SingleClick;
import app.db.AppHolder;
import com.app.common.ui.dialog.UpdateDialog;

import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.SwitchButton;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.CardConfig;
import com.briretia.wadwzh.http.api.ArticlesApi;
import com.briretia.wadwzh.http.api.UpdataAppApi;
import com.briretia.wadwzh.http.api.UserAgreementApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.socket.VoiceCallService;
import com.briretia.wadwzh.sp.SpConfigUtils;

/**
 * 功能说明: 设置界面
 */
public final class SettingActivity extends AppActivity
        implements SwitchButton.OnCheckedChangeListener {

    private SettingBar accountBar;
    private SettingBar privacyBar;
    private SettingBar userAgreementBar;
    private SettingBar walletBar;
    private SettingBar updateBar;
    private SettingBar logoutBar;
    private SettingBar exitBar;
    private SettingBar newBar;
    private SettingBar youthBar;
    private SettingBar newPushBar;

    /**
     * Labelled as closing push: checked means push is off, the inverse of CardConfig.isOpenPush.
     */
    private SwitchButton pushSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        accountBar = (SettingBar) findViewById(R.id.sb_setting_account);
        privacyBar = (SettingBar) findViewById(R.id.sb_setting_agreement_privacy);
        userAgreementBar = (SettingBar) findViewById(R.id.sb_setting_agreement_user);
        walletBar = (SettingBar) findViewById(R.id.sb_setting_agreement_wallet);
        updateBar = (SettingBar) findViewById(R.id.sb_setting_update);
        logoutBar = (SettingBar) findViewById(R.id.sb_setting_logout);
        exitBar = (SettingBar) findViewById(R.id.sb_setting_exit);
        newBar = (SettingBar) findViewById(R.id.setting_new_sb);
        youthBar = (SettingBar) findViewById(R.id.setting_youth_sb);
        pushSwitch = (SwitchButton)findViewById(R.id.sb_close_push);
        newPushBar = (SettingBar) findViewById(R.id.setting_new_push);

        setOnClickListener(R.id.sb_setting_account,
                R.id.sb_setting_agreement_privacy,
                R.id.sb_setting_agreement_user,
                R.id.sb_setting_agreement_wallet,
                R.id.sb_setting_update,
                R.id.sb_setting_logout,
                R.id.sb_setting_exit,
                R.id.setting_youth_sb,
                R.id.setting_new_push);

        // CardConfig.isVis shows or hides newBar and youthBar together.
        if (CardConfig.isVis){
            newBar.setVisibility(View.VISIBLE);
            youthBar.setVisibility(View.VISIBLE);
        } else {
            newBar.setVisibility(View.GONE);
            youthBar.setVisibility(View.GONE);
        }

        if (CardConfig.isOpenPush) {
            pushSwitch.setChecked(false);
        }else{
            pushSwitch.setChecked(true);
        }
        // The listener is attached after the initial setChecked, so restoring the state does not
        // call setPushClosed and rewrite the stored value.
        pushSwitch.setOnCheckedChangeListener(this);

    }

    @Override
    public void initData() {
        updateBar.setRightText(AppUtils.getAppVersionName());

    }

    private void logout4() {
        // onSuccess clears the stored user, opens LoginActivity, stops VoiceCallService and asks
        // AppHolder to finish activities, passing LoginActivity.class. onError and onProgress are
        // empty, so a failed logout leaves the user on this screen, still signed in.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
               SpConfigUtils.clearUser();
                startActivity(LoginActivity.class);
                VoiceCallService.stop(SettingActivity.this);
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

    @Override
    public void onCheckedChanged(SwitchButton button, boolean b) {
        setPushClosed(b);
    }

    /** The switch reads "close push": checked turns new-message push off. */
    private void setPushClosed(boolean closed) {
        // Example: checking the switch gives closed true, so isOpenPush becomes false and "0" is
        // saved; unchecking saves "1". The in-memory flag and the stored string are set together
        // so they agree.
        CardConfig.isOpenPush = !closed;
        SpConfigUtils.setIsOpenPush(closed ? "0" : "1");
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        // The three agreement bars open fixed article pages in BrowserActivity. The exit bar logs
        // out through logout4, while the logout bar only opens LogoutActivity.
        int id = v.getId();
        if (id == R.id.sb_setting_update) {
            checkUpdate();
        } else if (id == R.id.sb_setting_account) {
            startActivity(AccountSettingActivity.class);
        } else if (id == R.id.sb_setting_agreement_privacy) {
            BrowserActivity.start(getContext(), "http://app.example/index/article?id=32");
        } else if (id == R.id.sb_setting_agreement_user){
            BrowserActivity.start(getContext(), "http://app.example/index/article?id=33");
        } else if (id == R.id.sb_setting_agreement_wallet) {
            BrowserActivity.start(getContext(), "http://app.example/index/article?id=39");
        } else if (id == R.id.sb_setting_logout) {
            startActivity(LogoutActivity.class);
        } else if (id == R.id.sb_setting_exit) {
            logout4();
        } else if (id == R.id.setting_youth_sb) {
            startActivity(YouthModelActivity.class);
        }
    }

    private void checkUpdate() {
        // The server version is compared as a number with the installed version code. Example:
        // server 12 against installed 11 shows a forced-update dialog with the installed version
        // name and the server's content and URL; 11 or lower shows the no-update toast.
        EasyHttp.j(this).a(new UpdataAppApi().selectAndroidPlatform())
                .s(new HttpCallback<HttpData<UpdataAppApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<UpdataAppApi.Bean> data) {
                        if (data.getData().getVersion() > AppUtils.getAppVersionCode()) {
                            new UpdateDialog.Builder(getActivity())
                                    .setVersionName(AppUtils.getAppVersionName())
                                    .setForceUpdate(true)
                                    .setContent(data.getData().getContent())
                                    .setDownloadUrl(data.getData().getUrl())
                                    .show();
                        } else {
                            toast(R.string.update_no_update);
                        }
                    }
                });
    }


    /**
     * Opens in BrowserActivity whatever URL string the response for this article type carries.
     */
    private void openArticle(String type) {
        EasyHttp.j(this).a(new ArticlesApi().setType(type))
                .s(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void J(HttpData<String> data) {
                        BrowserActivity.start(getContext(),data.getData());
                    }
                });
    }

    /**
     * Same flow as openArticle, with the URL coming from UserAgreementApi.
     */
    private void openUserAgreement(){
        EasyHttp.j(this).a(new UserAgreementApi())
                .s(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void J(HttpData<String> data) {
                        BrowserActivity.start(getContext(),data.getData());
                    }
                });
    }
}
