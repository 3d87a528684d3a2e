/*
 * Holds a contact presenter and a contact list. When run, it gives that list to the presenter's
 * view, on whichever thread runs the task.
 */
package app.contact.presenter.task;

import com.briretia.wadwzh.easeui.modules.contact.presenter.EaseContactPresenter;
import com.briretia.wadwzh.easeui.modules.contact.presenter.EaseContactPresenterImpl;

import java.util.List;

public final class ContactUpdateTask implements Runnable {
    public final EaseContactPresenterImpl presenter;
    public final List contacts;

    public ContactUpdateTask(EaseContactPresenterImpl presenter, List contacts) {
        this.presenter = presenter;
        // Only the reference is stored, not a copy, so any edit to the list before run is what the
        // view receives.
        this.contacts = contacts;
    }

    @Override
    public final void run() {
        EaseContactPresenter easeContactPresenter = this.presenter;
        List easeUserList = this.contacts;
        easeContactPresenter.mView.updateContacts(easeUserList);
    }
}
