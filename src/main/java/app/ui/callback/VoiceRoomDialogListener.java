package app.ui.callback;

import app.ui.dialog.DialogCallbackHelper;
import app.ui.dialog.DialogListeners;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.activity.VoiceRoomActivity;

/**
 * Confirm goes to the activity's onLeaveRoomFourth, and cancel goes to the shared default in
 * DialogCallbackHelper. The activity is held strongly.
 */
public final class VoiceRoomDialogListener implements DialogListeners.DialogListener {
    public final VoiceRoomActivity activity;

    public VoiceRoomDialogListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        DialogCallbackHelper.onCancel(this, dialog);
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        this.activity.onLeaveRoomFourth(dialog);
    }
}
