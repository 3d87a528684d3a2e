package com.briretia.wadwzh.easeui.modules.chat.presenter;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

import app.chat.presenter.task.ChatListSetTask;
import app.chat.presenter.task.ChatListUpdateTask;
import app.chat.presenter.task.ChatViewRefreshTask;
import app.chat.presenter.task.ChatViewScrollTask;

public class EaseChatMessagePresenterImpl extends EaseChatMessagePresenter {

    @Override
    public void loadMessages(EMConversation conversation) {
        this.conversation = conversation;
        runOnUi(new ChatListSetTask(this, messages()));
    }

    @Override
    public void refreshMessages(boolean toLatest) {
        runOnUi(new ChatListUpdateTask(this, messages()));
        if (toLatest) {
            runOnUi(new ChatViewScrollTask(this));
        }
    }

    @Override
    public void refreshView() {
        runOnUi(new ChatViewRefreshTask(this));
    }

    private List<EMMessage> messages() {
        return conversation == null ? new ArrayList<>() : conversation.getAllMessages();
    }
}
