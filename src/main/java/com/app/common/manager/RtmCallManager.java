package com.app.common.manager;

import android.content.Context;
import android.util.Log;

import java.util.Map;

import app.common.RtmManager;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

/**
 * 实时消息（Agora RTM）的点对点信令：init 后在应用唯一的 RtmManager 上收听点对点消息，
 * 帐号在别处登录（连接状态 5）时退出 RTM
 */
public final class RtmCallManager implements RtmClientListener {

    private static final String TAG = "RtmCallManager";
    /** 连接被服务器中止：同一帐号在别处登录 */
    private static final int CONNECTION_STATE_ABORTED = 5;
    private static RtmCallManager sInstance;

    private final RtmManager rtmManager;
    private boolean initialized;

    private RtmCallManager(Context context) {
        rtmManager = RtmManager.getInstance(context);
    }

    public static synchronized RtmCallManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RtmCallManager(context);
        }
        return sInstance;
    }

    /** 只注册一次，重复调用不会重复收听 */
    public synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        rtmManager.addListener(this);
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        if (state == CONNECTION_STATE_ABORTED) {
            rtmManager.getRtmClient().logout(null);
        }
    }

    @Override
    public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
        Log.i(TAG, "signal from " + peerId + ": " + rtmMessage.getText());
    }

    @Override
    public void onTokenExpired() {
    }

    @Override
    public void onPeersOnlineStatusChanged(Map<String, Integer> map) {
    }
}
