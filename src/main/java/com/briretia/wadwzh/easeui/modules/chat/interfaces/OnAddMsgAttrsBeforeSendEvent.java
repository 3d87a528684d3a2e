package com.briretia.wadwzh.easeui.modules.chat.interfaces;

import com.hyphenate.chat.EMMessage;

/** 每条消息发送前回调，可给消息加扩展属性 */
public interface OnAddMsgAttrsBeforeSendEvent {
    void addMsgAttrsBeforeSend(EMMessage message);
}
