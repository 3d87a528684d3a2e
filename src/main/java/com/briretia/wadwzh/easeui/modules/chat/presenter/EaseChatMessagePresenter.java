package com.briretia.wadwzh.easeui.modules.chat.presenter;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.chat.EMConversation;

/** 消息列表的数据：从会话读出消息交给列表视图（在主线程） */
public abstract class EaseChatMessagePresenter {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public IChatMessageListView mView;
    public EMConversation conversation;

    public void attachView(IChatMessageListView view) {
        mView = view;
    }

    /** 首次载入会话的消息并滚到最新 */
    public abstract void loadMessages(EMConversation conversation);

    /** 重新读出消息；toLatest 时滚到最新一条 */
    public abstract void refreshMessages(boolean toLatest);

    /** 数据不变，只重画 */
    public abstract void refreshView();

    protected void runOnUi(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else MAIN.post(task);
    }
}
