package com.briretia.wadwzh.easecall;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.briretia.wadwzh.easecall.base.EaseCallKitListener;
import com.briretia.wadwzh.easecall.ui.EaseVideoCallActivity;
import com.briretia.wadwzh.easeui.utils.EaseCallType;
import com.hyphenate.chat.EMClient;

import java.util.Map;

/**
 * 一对一语音/视频通话（原为声网 Agora 音视频，需设备与声网服务）：这里只记下通话的对象、类型和时长，
 * 打开通话页，并把通话的开始、结束、发起失败报给监听
 */
public class EaseCallKit {
    private static final String TAG = "EaseCallKit";
    private static final EaseCallKit INSTANCE = new EaseCallKit();

    private EaseCallKitListener listener;
    private EaseCallType callType;
    private String callUser;
    private long startTime;

    public static EaseCallKit getInstance() {
        return INSTANCE;
    }

    public void setCallKitListener(EaseCallKitListener listener) {
        this.listener = listener;
    }

    /** 向 username 发起通话并打开 callActivity；ext 为邀请的附加字段（这里没有邀请消息，不使用） */
    public void startSingleCall(EaseCallType type, String username, Map<String, Object> ext, Class<?> callActivity) {
        String error = callUser != null ? "正在通话中" : TextUtils.isEmpty(username) ? "通话对象为空"
                : EMClient.getInstance().getCurrentUser() == null ? "未登录" : null;
        if (error != null) {
            Log.e(TAG, "startSingleCall: " + error);
            if (listener != null) listener.onCallFailed(error);
            return;
        }
        callType = type;
        callUser = username;
        startTime = System.currentTimeMillis();
        Context context = Utils.getApp();
        context.startActivity(new Intent(context, callActivity == null ? EaseVideoCallActivity.class : callActivity)
                .putExtra("type", type.name())
                .putExtra("username", username)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Log.i(TAG, "call started: " + type + " with " + username);
        if (listener != null) listener.onCallStarted(type, username);
    }

    /** 挂断当前通话；没有通话时不做什么 */
    public void endCall() {
        if (callUser == null) {
            return;
        }
        EaseCallType type = callType;
        String user = callUser;
        long seconds = (System.currentTimeMillis() - startTime) / 1000;
        callType = null;
        callUser = null;
        Log.i(TAG, "call ended: " + type + " with " + user + ", " + seconds + "s");
        if (listener != null) listener.onCallEnded(type, user, seconds);
    }

    public EaseCallType getCallType() {
        return callType;
    }

    public String getCallUser() {
        return callUser;
    }
}
