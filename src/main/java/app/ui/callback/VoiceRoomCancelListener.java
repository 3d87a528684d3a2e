/*
 * Confirm-dialog listener for VoiceRoomActivity. A confirm calls onLeaveRoomThird with the dialog.
 * A cancel goes to DialogCallbackHelper.onCancel, not the dismissOnCancel path used by
 * VoiceRoomDialogListener2.
 */
package app.ui.callback;

import app.ui.dialog.DialogCallbackHelper;
import app.ui.dialog.DialogListeners;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.activity.VoiceRoomActivity;

public final class VoiceRoomCancelListener implements DialogListeners.DialogListener {
    public final VoiceRoomActivity activity;

    public VoiceRoomCancelListener(VoiceRoomActivity voiceRoomActivity) {
        activity = voiceRoomActivity;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        DialogCallbackHelper.onCancel(this, dialog);
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        activity.onLeaveRoomThird(dialog);
    }
}
