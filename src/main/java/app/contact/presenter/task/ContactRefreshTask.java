/*
 * When run, this task asks the contact presenter's view to refresh its contacts, on whichever
 * thread executes it.
 */
package app.contact.presenter.task;

import com.briretia.wadwzh.easeui.modules.contact.presenter.EaseContactPresenterImpl;

public final class ContactRefreshTask implements Runnable {
    public final EaseContactPresenterImpl presenter;

    public ContactRefreshTask(EaseContactPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        this.presenter.mView.refreshContacts();
    }
}
