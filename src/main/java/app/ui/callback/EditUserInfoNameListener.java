/*
 * Input-dialog callback for EditUserInfoActivity: the confirmed text goes to saveSignature with
 * the dialog, and a cancel goes to InputDialogDefaults.onInputCancel.
 */
package app.ui.callback;

import app.ui.dialog.InputDialogDefaults;
import app.ui.dialog.InputDialogs;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.activity.EditUserInfoActivity;

public final class EditUserInfoNameListener implements InputDialogs.InputListener {
    public final EditUserInfoActivity activity;

    public EditUserInfoNameListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        InputDialogDefaults.onInputCancel(this, dialog);
    }

    @Override
    public final void onConfirm(BaseDialog dialog, String str) {
        // The text is passed on as entered, with no trimming or empty check here.
        this.activity.saveSignature(dialog, str);
    }
}
