package com.briretia.wadwzh.easeui.modules.chat.presenter;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/** 消息列表视图：首次设置（滚到最新）、更新数据、刷新显示、滚到最新 */
public interface IChatMessageListView {
    void setMessageList(List<EMMessage> messages);

    void updateMessageList(List<EMMessage> messages);

    void refreshChatView();

    void scrollChatView();
}
