package com.briretia.wadwzh.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.hjq.http.EasyConfig;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import app.common.AppConstants;
import app.common.RtmManager;
import app.common.StatusListener;
import app.db.AppHolder;
import app.ui.misc.CameraPreprocessor;
import io.agora.capture.video.camera.CameraVideoManager;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import okhttp3.OkHttpClient;

/**
 *    desc   : 应用入口：初始化网络请求、本地存储、事件总线和界面栈管理
 */
public final class AppApplication extends Application {

    private static AppApplication sInstance;

    /** 实时消息（Agora RTM） */
    /** 音视频引擎（Agora RTC） */
    private RtcEngine mRtcEngine;
    /** 摄像头采集（Agora） */
    private CameraVideoManager mVideoManager;
    /** RTC 界面注册的状态监听 */
    private final List<StatusListener> mRtcHandlers = new ArrayList<>();

    public static AppApplication getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // 本地存储（SPUtils）等工具类
        Utils.init(this);
        // Activity 栈管理
        AppHolder.getInstance().init(this);
        // 事件总线
        LiveEventBus.config().setContext(this).lifecycleObserverAlwaysActive(true).autoClear(false);
        // 网络请求：服务器地址，已登录时带上 token
        EasyConfig config = EasyConfig.with(new OkHttpClient()).setServer(AppConstants.getApiBaseUrl());
        if (!TextUtils.isEmpty(SpConfigUtils.getToken())) {
            config.a("token", SpConfigUtils.getToken());
        }
        config.into();
        // 列表的上拉加载：全局 Footer（没有 Footer 时 SmartRefreshLayout 无法上拉加载下一页）
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            android.widget.TextView footer = new android.widget.TextView(context);
            footer.setText("加载中…");
            return new com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper(footer);
        });
    }

    public RtmManager getChatManager() {
        return RtmManager.getInstance(this);
    }

    public RtcEngine getRtcEngine() {
        if (mRtcEngine == null) {
            try {
                mRtcEngine = RtcEngine.create(this, getString(R.string.agora_app_id), new IRtcEngineEventHandler() {});
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return mRtcEngine;
    }

    public CameraVideoManager getVideoManager() {
        if (mVideoManager == null) {
            mVideoManager = new CameraVideoManager(this, new CameraPreprocessor(this));
        }
        return mVideoManager;
    }

    public void addRtcHandler(StatusListener handler) {
        mRtcHandlers.add(handler);
    }

    public void removeRtcHandler(StatusListener handler) {
        mRtcHandlers.remove(handler);
    }
}
