/*
 * Adapts the date dialog's callbacks to EditUserInfoActivity: a picked date goes to saveBirthday,
 * and a cancel goes to the shared DateCancelDispatcher.
 */
package app.ui.callback;

import app.ui.dialog.DateCancelDispatcher;
import app.ui.dialog.DateDialog;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.activity.EditUserInfoActivity;

public final class EditUserInfoDateListener implements DateDialog.OnDateListener {
    public final EditUserInfoActivity activity;

    public EditUserInfoDateListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    // onCancel has a default implementation in the interface, delegate to it
    @Override
    public void onCancel(BaseDialog dialog) {
        DateCancelDispatcher.dispatch(this, dialog);
    }

    @Override
    public final void onSelected(BaseDialog dialog, int i, int i2, int i3) {
        // i, i2 and i3 pass through in the order the dialog supplies them, with no conversion or
        // range check.
        this.activity.saveBirthday(dialog, i, i2, i3);
    }
}
