package com.briretia.wadwzh.easeui.manager;

import com.hyphenate.chat.EMMessage;

/**
 * 群聊“DING”消息：一条要求群成员回执已读的文字消息
 */
public class EaseDingMessageHelper {
    private static final EaseDingMessageHelper INSTANCE = new EaseDingMessageHelper();

    public static EaseDingMessageHelper getInstance() {
        return INSTANCE;
    }

    public EMMessage createMessage(String to, String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, to);
        message.setIsNeedGroupAck(true);
        return message;
    }
}
