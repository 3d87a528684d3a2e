/*
 * Dialog listener for DynamicAddActivity. A confirm goes to onResetConfirmed with the dialog. A
 * cancel goes to DialogCallbackHelper.dismissOnCancel.
 */
package app.ui.callback;

import app.ui.dialog.DialogCallbackHelper;
import app.ui.dialog.DialogListeners;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.activity.DynamicAddActivity;

public final class DynamicAddCancelListener implements DialogListeners.DialogListener {
    public final DynamicAddActivity activity;

    public DynamicAddCancelListener(DynamicAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogCancel(BaseDialog dialog) {
        // Cancel handling lives in the shared helper; this listener adds nothing of its own.
        DialogCallbackHelper.dismissOnCancel(this, dialog);
    }

    @Override
    public final void onDialogConfirm(BaseDialog dialog) {
        activity.onResetConfirmed(dialog);
    }
}
