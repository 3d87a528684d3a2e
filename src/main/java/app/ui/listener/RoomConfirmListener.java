/*
 * Dialog listener for a room fragment: confirm passes the dialog to the fragment's onRetryClick,
 * and cancel is handed to DialogCallbackHelper with this listener and the dialog.
 */
package app.ui.listener;

import app.ui.dialog.DialogCallbackHelper;
import app.ui.dialog.DialogListeners;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.fragment.RoomFragment;

public final class RoomConfirmListener implements DialogListeners.DialogListener {
    public final RoomFragment fragment;

    public RoomConfirmListener(RoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        this.fragment.onRetryClick(dialog);
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        DialogCallbackHelper.onCancel(this, dialog);
    }
}
