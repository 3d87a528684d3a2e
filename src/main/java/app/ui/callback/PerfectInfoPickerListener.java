/*
 * Date-dialog listener for PerfectInformationActivity. A chosen year, month and day go with the
 * dialog to updateBirthday, and a cancel goes to DateCancelDispatcher.dispatch.
 */
package app.ui.callback;

import app.ui.dialog.DateCancelDispatcher;
import app.ui.dialog.DateDialog;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.activity.PerfectInformationActivity;

public final class PerfectInfoPickerListener implements DateDialog.OnDateListener {
    public final PerfectInformationActivity activity;

    public PerfectInfoPickerListener(PerfectInformationActivity perfectInformationActivity) {
        this.activity = perfectInformationActivity;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        DateCancelDispatcher.dispatch(this, dialog);
    }

    @Override
    public final void onSelected(BaseDialog dialog, int year, int month, int day) {
        // No range checks happen here; the three ints reach the activity exactly as the dialog
        // supplied them.
        activity.updateBirthday(dialog, year, month, day);
    }
}
