package app.ui.callback;

import android.app.Dialog;

import app.ui.dialog.AddressDialog;

import com.briretia.wadwzh.ui.activity.EditUserInfoActivity;

/**
 * Picker callback for EditUserInfoActivity. The three strings go to saveAddress in the order
 * the dialog supplies them.
 */
public final class EditUserInfoPickerListener implements AddressDialog.AddressListener {
    public final EditUserInfoActivity activity;

    public EditUserInfoPickerListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPickerConfirmed(Dialog dialog, String str, String str2, String str3) {
        this.activity.saveAddress(dialog, str, str2, str3);
    }
}
