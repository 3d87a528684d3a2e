/*
 * Adapts the date dialog's callbacks to ActivitiesAddActivity. A chosen year, month and day pass
 * unchanged to onDateSelected, and a cancel goes to the shared DateCancelDispatcher.
 */
package app.ui.callback;

import app.ui.dialog.DateCancelDispatcher;
import app.ui.dialog.DateDialog;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.activity.ActivitiesAddActivity;

public final class ActivitiesAddDateListener implements DateDialog.OnDateListener {
    /**
     * A strong reference, so the activity stays reachable for as long as the dialog holds this
     * listener.
     */
    public final ActivitiesAddActivity activity;

    public ActivitiesAddDateListener(ActivitiesAddActivity activity) {
        this.activity = activity;
    }

    // onCancel has a default implementation in the interface, delegate to it
    @Override
    public void onCancel(BaseDialog dialog) {
        DateCancelDispatcher.dispatch(this, dialog);
    }

    @Override
    public final void onSelected(BaseDialog dialog, int year, int month, int day) {
        this.activity.onDateSelected(dialog, year, month, day);
    }
}
