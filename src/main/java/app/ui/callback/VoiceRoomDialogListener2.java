/*
 * Confirm-dialog listener for VoiceRoomActivity that calls onPublisherLeave with the dialog on
 * confirm. A cancel goes to DialogCallbackHelper.dismissOnCancel, unlike the sibling voice-room
 * listeners that use onCancel.
 */
package app.ui.callback;

import app.ui.dialog.DialogCallbackHelper;
import app.ui.dialog.DialogListeners;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.activity.VoiceRoomActivity;

public final class VoiceRoomDialogListener2 implements DialogListeners.DialogListener {
    public final VoiceRoomActivity activity;

    public VoiceRoomDialogListener2(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        DialogCallbackHelper.dismissOnCancel(this, dialog);
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        activity.onPublisherLeave(dialog);
    }
}
