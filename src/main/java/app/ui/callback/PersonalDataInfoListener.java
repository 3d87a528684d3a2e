/*
 * Three-field input listener for PersonalDataActivity. On confirm, the name, contact and note
 * strings go with the dialog to saveFields. On cancel, MultiInputHelper.dispatchCancel receives
 * this listener.
 */
package app.ui.callback;

import app.ui.dialog.MultiInputHelper;
import app.ui.dialog.ProfileDialog;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.activity.PersonalDataActivity;

public final class PersonalDataInfoListener implements ProfileDialog.MultiInputListener {
    public final PersonalDataActivity activity;

    public PersonalDataInfoListener(PersonalDataActivity personalDataActivity) {
        this.activity = personalDataActivity;
    }

    @Override
    public void onDialogCancel(BaseDialog dialog) {
        MultiInputHelper.dispatchCancel(this, dialog);
    }

    @Override
    public final void onThreeFieldsConfirmed(BaseDialog dialog, String name, String contact, String note) {
        // The strings are forwarded as entered; no trimming or empty checks happen here.
        activity.saveFields(dialog, name, contact, note);
    }
}
