package com.app.common.manager;

import android.content.Context;
import android.util.Log;

import com.briretia.wadwzh.sp.SpConfigUtils;

import app.common.RtmManager;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

/**
 * 实时消息（Agora RTM）登录：用本地保存的用户 ID 和 RTM token 登录应用唯一的 RtmManager
 */
public final class RtmLoginManager {

    private static final String TAG = "RtmLoginManager";
    private static RtmLoginManager sInstance;

    private final RtmManager rtmManager;

    private RtmLoginManager(Context context) {
        rtmManager = RtmManager.getInstance(context);
    }

    public static synchronized RtmLoginManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RtmLoginManager(context);
        }
        return sInstance;
    }

    /** 已登录时 RtmManager 也按成功处理 */
    public void login() {
        rtmManager.login(SpConfigUtils.getUserId(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                Log.i(TAG, "rtm login " + SpConfigUtils.getUserId());
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e(TAG, "rtm login failed: " + errorInfo);
            }
        });
    }
}
