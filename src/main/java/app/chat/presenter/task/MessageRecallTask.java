/*
 * Holds a message-handling presenter and one message. When run, it tells the presenter's view that
 * this message was recalled, on whichever thread runs the task.
 */
package app.chat.presenter.task;

import com.hyphenate.chat.EMMessage;
import com.briretia.wadwzh.easeui.modules.chat.presenter.EaseHandleMessagePresenter;
import com.briretia.wadwzh.easeui.modules.chat.presenter.EaseHandleMessagePresenterImpl;

public final class MessageRecallTask implements Runnable {
    public final EaseHandleMessagePresenterImpl presenter;
    public final EMMessage message;


    public MessageRecallTask(EaseHandleMessagePresenterImpl presenter, EMMessage message) {
        this.presenter = presenter;
        // The message is kept exactly as given and passed unchanged to onMessageRecalled.
        this.message = message;
    }

    @Override
    public final void run() {
        EaseHandleMessagePresenter easeHandleMessagePresenter = this.presenter;
        EMMessage eMMessage = this.message;
        easeHandleMessagePresenter.mView.onMessageRecalled(eMMessage);
    }
}
