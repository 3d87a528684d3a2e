/*
 * Confirm and cancel callback for BindAlipayActivity: confirming calls onConfirmBinding with the
 * dialog, and cancelling goes to the shared default in DialogCallbackHelper.
 */
package app.ui.callback;

import app.ui.dialog.DialogCallbackHelper;
import app.ui.dialog.DialogListeners;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.activity.BindAlipayActivity;

public final class BindAlipayDialogListener implements DialogListeners.DialogListener {
    /**
     * A strong reference, so the activity stays reachable while the dialog holds this listener.
     */
    public final BindAlipayActivity activity;

    public BindAlipayDialogListener(BindAlipayActivity activity) {
        this.activity = activity;
    }

    // onCancel has a default implementation in DialogListener, delegate to it
    @Override
    public void onCancel(BaseDialog dialog) {
        DialogCallbackHelper.onCancel(this, dialog);
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        this.activity.onConfirmBinding(dialog);
    }
}
