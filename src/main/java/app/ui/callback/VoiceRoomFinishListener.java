/*
 * Confirm-dialog listener for VoiceRoomActivity. Confirming calls onLeaveRoomSecond with the
 * dialog, and cancelling delegates to DialogCallbackHelper.onCancel, so the activity itself is not
 * told of a cancel.
 */
package app.ui.callback;

import app.ui.dialog.DialogCallbackHelper;
import app.ui.dialog.DialogListeners;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.activity.VoiceRoomActivity;

public final class VoiceRoomFinishListener implements DialogListeners.DialogListener {
    public final VoiceRoomActivity activity;

    public VoiceRoomFinishListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        DialogCallbackHelper.onCancel(this, dialog);
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        activity.onLeaveRoomSecond(dialog);
    }
}
