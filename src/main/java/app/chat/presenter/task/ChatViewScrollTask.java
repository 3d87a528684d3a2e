/*
 * When run, this task asks the chat presenter's view to scroll itself, on whichever thread
 * executes it.
 */
package app.chat.presenter.task;

import com.briretia.wadwzh.easeui.modules.chat.presenter.EaseChatMessagePresenterImpl;

public final class ChatViewScrollTask implements Runnable {
    public final EaseChatMessagePresenterImpl presenter;

    public ChatViewScrollTask(EaseChatMessagePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        this.presenter.mView.scrollChatView();
    }
}
