/*
 * Holds a chat message presenter and a message list. When run, it passes that list to the
 * presenter's view update call, on whichever thread runs the task.
 */
package app.chat.presenter.task;

import com.briretia.wadwzh.easeui.modules.chat.presenter.EaseChatMessagePresenter;
import com.briretia.wadwzh.easeui.modules.chat.presenter.EaseChatMessagePresenterImpl;

import java.util.List;

public final class ChatListUpdateTask implements Runnable {
    public final EaseChatMessagePresenterImpl presenter;
    public final List messages;

    public ChatListUpdateTask(EaseChatMessagePresenterImpl presenter, List messages) {
        this.presenter = presenter;
        // Only the reference is stored, not a copy, so any edit to the list before run is what the
        // view receives.
        this.messages = messages;
    }

    @Override
    public final void run() {
        EaseChatMessagePresenter easeChatMessagePresenter = this.presenter;
        List messageList = this.messages;
        easeChatMessagePresenter.mView.updateMessageList(messageList);
    }
}
