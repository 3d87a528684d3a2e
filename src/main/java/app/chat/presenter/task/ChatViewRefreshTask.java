/*
 * When run, this task asks the chat presenter's view to refresh itself, on whichever thread
 * executes it.
 */
package app.chat.presenter.task;

import com.briretia.wadwzh.easeui.modules.chat.presenter.EaseChatMessagePresenterImpl;

public final class ChatViewRefreshTask implements Runnable {
    public final EaseChatMessagePresenterImpl presenter;

    public ChatViewRefreshTask(EaseChatMessagePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        this.presenter.mView.refreshChatView();
    }
}
