/*
 * Single-field input listener for PersonalDataActivity. It sends the confirmed text with its
 * dialog to applyInput and routes a cancel to InputDialogDefaults.onInputCancel.
 */
package app.ui.callback;

import app.ui.dialog.InputDialogDefaults;
import app.ui.dialog.InputDialogs;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.activity.PersonalDataActivity;

public final class PersonalDataInputListener implements InputDialogs.InputListener {
    public final PersonalDataActivity activity;

    public PersonalDataInputListener(PersonalDataActivity personalDataActivity) {
        this.activity = personalDataActivity;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        InputDialogDefaults.onInputCancel(this, dialog);
    }

    @Override
    public final void onConfirm(BaseDialog dialog, String text) {
        // The text is passed as given, so any empty or null handling belongs to applyInput.
        activity.applyInput(dialog, text);
    }
}
