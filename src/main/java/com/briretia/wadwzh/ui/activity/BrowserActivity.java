package com.briretia.wadwzh.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.action.StatusAction;
import com.briretia.wadwzh.aop.LogAspect;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.widget.BrowserView;
import com.briretia.wadwzh.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aop.LogAnnotation;
import app.ui.callback.BrowserRetryListener;
import app.ui.callback.BrowserTask;

/**
 *    desc   : 浏览器界面
 */
public final class BrowserActivity extends AppActivity implements StatusAction, OnRefreshListener {

    private static final String INTENT_KEY_IN_URL = "url";

    private static final JoinPoint.StaticPart startJoinPoint;

    static {
        Factory factory = new Factory("BrowserActivity.java", BrowserActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start",
                "com.briretia.wadwzh.ui.activity.BrowserActivity", "android.content.Context:java.lang.String",
                "context:url", "", "void"), 45);
    }

    private StatusLayout mStatusLayout;
    private SmartRefreshLayout mRefreshLayout;
    private BrowserView mBrowserView;

    @LogAnnotation
    public static void start(Context context, String url) {
        JoinPoint joinPoint = Factory.makeJP(startJoinPoint, null, null, context, url);
        try {
            LogAspect.aspectOf().aroundJoinPoint(new BrowserTask(new Object[]{context, url, joinPoint})
                    .linkClosureAndJoinPoint(65536), null);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    public static void launch(Context context, String url, JoinPoint joinPoint) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(INTENT_KEY_IN_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.browser_activity;
    }

    @Override
    public void initView() {
        mStatusLayout = findViewById(R.id.hl_browser_hint);
        mRefreshLayout = findViewById(R.id.sl_browser_refresh);
        mBrowserView = findViewById(R.id.wv_browser_view);
        mBrowserView.setLifecycleOwner(this);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        showLoading();
        mBrowserView.setBrowserViewClient(new BrowserCallback(this));
        mBrowserView.setBrowserChromeClient(new BrowserView.BrowserChromeClient(mBrowserView));
        mBrowserView.loadUrl(getString(INTENT_KEY_IN_URL));
    }

    @Override
    public StatusLayout getStatusLayout() {
        return mStatusLayout;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mBrowserView.canGoBack()) {
            // 后退网页并且拦截该事件
            mBrowserView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void reload() {
        mBrowserView.reload();
    }

    /** 状态布局的重试 */
    public static void retryLoad(BrowserActivity activity) {
        activity.reload();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reload();
    }

    public static final class BrowserCallback extends BrowserView.BrowserViewActions {

        public final BrowserActivity activity;

        BrowserCallback(BrowserActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            activity.post(() -> activity.showError(new BrowserRetryListener(this)));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            activity.mRefreshLayout.finishRefresh();
            activity.showComplete();
        }
    }
}
