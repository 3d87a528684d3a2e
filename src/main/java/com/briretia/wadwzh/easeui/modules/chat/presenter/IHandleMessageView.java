package com.briretia.wadwzh.easeui.modules.chat.presenter;

import com.hyphenate.chat.EMMessage;

/** 收发消息的视图：发送成功或失败、撤回成功、收到一条本会话的消息 */
public interface IHandleMessageView {
    void onMessageSent(EMMessage message);

    void onMessageSendError(int code, String errorMsg);

    void onMessageRecalled(EMMessage message);

    void onMessageLoaded(EMMessage message);
}
