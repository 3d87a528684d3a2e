package com.briretia.wadwzh.easecall.base;

import com.briretia.wadwzh.easeui.utils.EaseCallType;

/** 通话的开始、结束（时长，秒）和发起失败 */
public interface EaseCallKitListener {
    void onCallStarted(EaseCallType type, String username);

    void onCallEnded(EaseCallType type, String username, long seconds);

    void onCallFailed(String message);
}
