package com.briretia.wadwzh.easeui.modules.chat.interfaces;

import com.hyphenate.chat.EMMessage;

/** 撤回消息的结果 */
public interface OnRecallMessageResultListener {
    default void recallSuccess(EMMessage message) {
    }

    default void recallFail(int code, String errorMsg) {
    }
}
