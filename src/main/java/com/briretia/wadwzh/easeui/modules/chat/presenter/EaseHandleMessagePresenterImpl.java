package com.briretia.wadwzh.easeui.modules.chat.presenter;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.List;

import app.chat.presenter.task.MessageLoadTask;
import app.chat.presenter.task.MessageRecallTask;
import app.chat.presenter.task.MessageSendTask;

public class EaseHandleMessagePresenterImpl extends EaseHandleMessagePresenter {

    @Override
    public void sendMessage(EMMessage message) {
        // 1 单聊，2 群聊，3 聊天室
        message.setChatType(chatType == 2 ? EMMessage.ChatType.GroupChat
                : chatType == 3 ? EMMessage.ChatType.ChatRoom : EMMessage.ChatType.Chat);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUi(new MessageSendTask(EaseHandleMessagePresenterImpl.this, message));
            }

            @Override
            public void onError(int code, String error) {
                runOnUi(() -> mView.onMessageSendError(code, error));
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Override
    public void recallMessage(EMMessage message) {
        EMClient.getInstance().chatManager().recallMessage(message);
        runOnUi(new MessageRecallTask(this, message));
    }

    @Override
    public void onMessagesReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            if (toChatUsername != null && toChatUsername.equals(message.conversationId())) {
                runOnUi(new MessageLoadTask(this, message));
            }
        }
    }
}
