/*
 * Wraps a conversation presenter and a list so that, when run on whatever thread or handler it is
 * posted to, it passes the list to the presenter's view as a successful conversation load.
 */
package app.conversation.task;

import com.briretia.wadwzh.easeui.modules.conversation.presenter.EaseConversationPresenter;
import com.briretia.wadwzh.easeui.modules.conversation.presenter.EaseConversationPresenterImpl;

import java.util.List;

/**
 * 把列表交给会话视图的任务类
 */
public final class ConversationUpdateTask implements Runnable {

    public final EaseConversationPresenterImpl presenter;

    /**
     * Raw List, so the element type is not checked here; it reaches the view unchanged.
     */
    public final List items;

    @Override
    public final void run() {
        EaseConversationPresenter presenter = this.presenter;
        List items = this.items;
        presenter.mView.loadConversationListSuccess(items);
    }

    public ConversationUpdateTask(EaseConversationPresenterImpl presenter, List items) {
        this.presenter = presenter;
        this.items = items;
    }
}
