package app.ui.callback;

import app.ui.dialog.MultiInputHelper;
import app.ui.dialog.ProfileDialog;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.activity.EditUserInfoActivity;

/**
 * Picker callback for EditUserInfoActivity. The three strings go to onAddressInput in the order
 * the dialog supplies them.
 */
public final class EditUserInfoPickerListener implements ProfileDialog.MultiInputListener {
    public final EditUserInfoActivity activity;

    public EditUserInfoPickerListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    // onDialogCreated has a default implementation in MultiInputListener, delegate to it
    @Override
    public void onDialogCreated(BaseDialog dialog) {
        MultiInputHelper.onDialogCreated(this, dialog);
    }

    @Override
    public final void onPickerConfirmed(BaseDialog dialog, String str, String str2, String str3) {
        this.activity.onAddressInput(dialog, str, str2, str3);
    }
}
