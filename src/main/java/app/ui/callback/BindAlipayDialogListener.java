package app.ui.callback;

import app.ui.dialog.DialogCallbackHelper;
import app.ui.dialog.DialogListeners;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.activity.BindAlipayActivity;

/**
 * Confirm goes to the activity's onConfirmBindingDialog with the dialog. The activity is held
 * strongly while the dialog keeps this listener.
 */
public final class BindAlipayDialogListener implements DialogListeners.DialogListener {
    public final BindAlipayActivity activity;

    public BindAlipayDialogListener(BindAlipayActivity activity) {
        this.activity = activity;
    }

    // onDialogCreated has a default implementation in DialogListener, delegate to it
    @Override
    public void onDialogCreated(BaseDialog dialog) {
        DialogCallbackHelper.onDialogCreated(this, dialog);
    }

    @Override
    public final void onDialogConfirm(BaseDialog dialog) {
        this.activity.onConfirmBindingDialog(dialog);
    }
}
