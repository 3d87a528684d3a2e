/*
 * Launch screen that routes the user onward and fetches the latest version number. On first run,
 * the user must agree to a non-cancelable welcome dialog, which stores the first-run flag and
 * opens login. On later runs, checkLoginAndJump runs after a two-second delay and opens login or
 * home based on the stored token and nickname. The version response sets the shared
 * CardConfig.isVis flag while this routing goes on. Back presses are ignored, and a copy started
 * from the launcher on top of an existing task closes at once.
 */
package com.briretia.wadwzh.ui.activity;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.app.info.util.AppInfoUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.CardConfig;
import com.briretia.wadwzh.http.api.NewVersionApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.bean.NewVersionBean;
import app.ui.dialog.WelcomeDialog;

/**
 *    desc   : 启动页
 */
public final class SplashActivity extends AppActivity {

    @Override
    public int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    public void initView() {
        // Any value other than "YES" is treated as a first run; goToLogin is what writes "YES".
        if (!SpConfigUtils.getIsFirst().equals("YES")){
            new WelcomeDialog.Builder(this)
                    .setCancelable(false).setOnAgreeListener(()-> goToLogin())
                    .show();
        }else {
            // Waits 2000 ms before routing.
            postDelayed(()->checkLoginAndJump(), 2000);
        }
    }

    @Override
    public void initData() {
        loadVersion();
    }

    private void loadVersion(){
        EasyHttp.j(this)
                .a(new NewVersionApi().setType("Yywx-xiaomi"))
                .s(new HttpCallback<HttpData<NewVersionBean>>(this){

                    @Override
                    public void J(HttpData<NewVersionBean> result) {
                        Log.e("版本code", "" + AppInfoUtils.getAppInfo().getVersionCode());
                        Log.e("版本code", new Gson().toJson(result.getData()));
                        // isVis is false only when the server's newversion, parsed as an integer,
                        // equals this app's version code. For example, server "12" with app
                        // version 12 gives false, while server "13" gives true.
                        if (Integer.parseInt(result.getData().getNewversion()) == AppInfoUtils.getAppInfo().getVersionCode()){
                            CardConfig.isVis = false;
                        }else {
                            CardConfig.isVis = true;
                        }
                    }

                });
    }

    private void goToLogin(){
        // Written before leaving so the next start skips the welcome dialog.
        SpConfigUtils.setIsFirst("YES");
        LoginActivity.start(getContext());
        finish();
    }

    /**
     * 跳转到对应页面
     */
    private void checkLoginAndJump() {
        // Home needs both a token and a nickname; a missing nickname also sends the user to login.
        if (SpConfigUtils.getToken().isEmpty()){
            LoginActivity.start(getContext());
        }else {
            if (SpConfigUtils.getNickname().isEmpty()){
                LoginActivity.start(getContext());
            }else {
                HomeActivity.start(getContext());
            }
        }
        // Finishes on every path so the back button cannot return to the splash screen.
        finish();
    }

    @Override
    @NonNull
    public ImmersionBar createImmersionBar() {
        // Hides the system bars while the splash is shown.
        return super.createImmersionBar()
                .hideBar(BarHide.FLAG_HIDE_BAR);
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    @Deprecated
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initActivity() {
        // 不是任务栈根且由桌面图标启动时直接关闭
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent !=  null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN.equals(intent.getAction())
                    ) {
                finish();
                return;
            }
        }

        // Reached only when this activity is the task root or was not started from the launcher.
        super.initActivity();
    }
}
