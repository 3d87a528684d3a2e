package com.briretia.wadwzh.easeui.modules.chat.presenter;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/** 收发消息：发给当前会话对象、撤回、把收到的本会话消息交给视图（在主线程） */
public abstract class EaseHandleMessagePresenter {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public IHandleMessageView mView;
    public String toChatUsername;
    public int chatType;

    public void attachView(IHandleMessageView view) {
        mView = view;
    }

    public void setupWithToUser(int chatType, String toChatUsername) {
        this.chatType = chatType;
        this.toChatUsername = toChatUsername;
    }

    public abstract void sendMessage(EMMessage message);

    public abstract void recallMessage(EMMessage message);

    public abstract void onMessagesReceived(List<EMMessage> messages);

    protected void runOnUi(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else MAIN.post(task);
    }
}
