/*
 * Holds a chat message presenter and a message list. When run, it gives that list to the
 * presenter's view as its message list, on whichever thread runs the task.
 */
package app.chat.presenter.task;

import com.briretia.wadwzh.easeui.modules.chat.presenter.EaseChatMessagePresenter;
import com.briretia.wadwzh.easeui.modules.chat.presenter.EaseChatMessagePresenterImpl;

import java.util.List;

public final class ChatListSetTask implements Runnable {
    public final EaseChatMessagePresenterImpl presenter;
    public final List messages;

    public ChatListSetTask(EaseChatMessagePresenterImpl presenter, List messages) {
        this.presenter = presenter;
        // Only the reference is stored, not a copy, so any edit to the list before run is what the
        // view receives.
        this.messages = messages;
    }

    @Override
    public final void run() {
        EaseChatMessagePresenter easeChatMessagePresenter = this.presenter;
        List messageList = this.messages;
        easeChatMessagePresenter.mView.setMessageList(messageList);
    }
}
