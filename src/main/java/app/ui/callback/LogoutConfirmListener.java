/*
 * Confirm-dialog listener for LogoutActivity. Confirming calls checkUserThenLogout, and cancelling
 * goes to DialogCallbackHelper.onCancel.
 */
package app.ui.callback;

import app.ui.dialog.DialogCallbackHelper;
import app.ui.dialog.DialogListeners;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.activity.LogoutActivity;

public final class LogoutConfirmListener implements DialogListeners.DialogListener {
    public final LogoutActivity activity;

    public LogoutConfirmListener(LogoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        // The dialog is not forwarded; the activity receives no handle to it from here.
        activity.checkUserThenLogout();
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        DialogCallbackHelper.onCancel(this, dialog);
    }
}
