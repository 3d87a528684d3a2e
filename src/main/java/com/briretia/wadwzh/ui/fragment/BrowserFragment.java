/*
 * Hosts a BrowserView that loads a URL taken from the fragment arguments, and reloads it on
 * pull-to-refresh. newInstance routes creation through LogAspect's around advice, using a join
 * point built in the static initializer. createInstance stores the url in the argument Bundle, and
 * initData passes getString(URL_KEY) to loadUrl. Inside the page, each link is kept out of the
 * WebView: http and https links open in BrowserActivity and other schemes are dropped. A finished
 * page stops the refresh indicator and hides loading, and a load error installs a retry listener
 * after two seconds.
 */
package com.briretia.wadwzh.ui.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import app.aop.CheckNetAnnotation;
import app.aop.LogAnnotation;
import com.briretia.wadwzh.action.StatusAction;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.AppFragment;
import com.briretia.wadwzh.ui.activity.BrowserActivity;
import com.briretia.wadwzh.widget.BrowserView;
import com.briretia.wadwzh.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.ui.listener.BrowserTask;
import com.briretia.wadwzh.aop.LogAspect;

/**
 * des  Browser
 */
public final class BrowserFragment extends AppFragment<AppActivity> implements StatusAction, OnRefreshListener {

    /**
     * Describes newInstance(String url). It is built once in the static block and passed to
     * Factory.makeJP on every newInstance call.
     */
    private static final JoinPoint.StaticPart newInstanceJoinPoint;

    static {
        Factory factory = new Factory("BrowserFragment.java", BrowserFragment.class);
        newInstanceJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "newInstance",
                "com.briretia.wadwzh.ui.fragment.BrowserFragment", "java.lang.String",
                "url", "", "com.briretia.wadwzh.ui.fragment.BrowserFragment"), 39);
    }

    private static final String URL_KEY = "url";

    private StatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;
    private BrowserView browserView;

    @LogAnnotation
    public static BrowserFragment newInstance(String url) {
        // The join point carries url as its only argument. The url and the join point are bundled
        // into a BrowserTask whose closure goes to LogAspect.aroundJoinPoint, and the object
        // returned is cast to the fragment.
        JoinPoint joinPoint = Factory.makeJP(newInstanceJoinPoint, null, null, url);
        try {
            return (BrowserFragment) LogAspect.aspectOf().aroundJoinPoint(new BrowserTask(new Object[]{url, joinPoint})
                    .linkClosureAndJoinPoint(65536), null);
        } catch (Throwable throwable) {
            // Any Throwable from the advice is rethrown inside an unchecked RuntimeException,
            // since newInstance declares no checked exceptions.
            throw new RuntimeException(throwable);
        }
    }

    public static BrowserFragment createInstance(String url, JoinPoint joinPoint) {
        BrowserFragment fragment = new BrowserFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.browser_fragment;
    }

    @Override
    public void initView() {
        statusLayout = findViewById(R.id.hl_browser_hint);
        refreshLayout = findViewById(R.id.sl_browser_refresh);
        browserView = findViewById(R.id.wv_browser_view);
        browserView.setLifecycleOwner(this);
        // The fragment itself is the refresh listener, so a pull goes through onRefresh to reload.
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        browserView.setBrowserViewClient(new BrowserWebClient());
        browserView.setBrowserChromeClient(new BrowserView.BrowserChromeClient(browserView));
        browserView.loadUrl(getString(URL_KEY));
        // showContent runs as soon as the load starts, not when it ends; onPageFinished stops the
        // refresh and hides loading.
        showContent();
    }

    /**
     * {@link OnRefreshListener}
     * 刷新
     */

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reload();
    }

    /**
     * 重新加载
     */
    @CheckNetAnnotation
    private void reload() {
        browserView.reload();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     * {@link BrowserView.BrowserViewActions}
     */
    public class BrowserWebClient extends BrowserView.BrowserViewActions {

        private BrowserWebClient() {
        }

        /**
         * {@link android.webkit.WebViewClient}
         */

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Uri.getScheme returns null for a URL with no scheme, such as a relative path, and
            // such a link is swallowed.
            String scheme = Uri.parse(url).getScheme();
            if (scheme == null) {
                return true;
            }
            switch (scheme.toLowerCase()) {
                case "http":
                case "https":
                    BrowserActivity.start(getAttachActivity(), url);
                    return true;
                default:
                    return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs for the first load and for reloads, so it also ends a pull-to-refresh.
            refreshLayout.finishRefresh();
            hideLoading();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // After a 2000 ms delay, scheduleRetry installs a retry listener whose click reloads
            // the page.
            postDelayed(() -> scheduleRetry(), 2000);
        }

        public void onRetryClick(StatusLayout layout) {
            reload();
        }

        private void scheduleRetry() {
            // setRetryListener is reached on the outer fragment, and the listener goes through
            // onRetryClick to reload.
            setRetryListener(layout -> onRetryClick(layout));
        }

        private void onHintRetry(StatusLayout layout) {
            reload();
        }

    }


}
