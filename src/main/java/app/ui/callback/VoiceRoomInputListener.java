/*
 * Lock-input listener for VoiceRoomActivity. The confirmed string and its dialog go to
 * onPasswordConfirmed, while a cancel is handed to DialogUtils.show with this listener and the
 * dialog.
 */
package app.ui.callback;

import app.ui.dialog.DialogUtils;
import app.ui.dialog.LockInputDialogs;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.activity.VoiceRoomActivity;

public final class VoiceRoomInputListener implements LockInputDialogs.OnInputListener {
    public final VoiceRoomActivity activity;

    public VoiceRoomInputListener(VoiceRoomActivity voiceRoomActivity) {
        this.activity = voiceRoomActivity;
    }

    @Override
    public void onCancel(BaseDialog baseDialog) {
        DialogUtils.show(this, baseDialog);
    }

    @Override
    public final void onConfirm(BaseDialog baseDialog, String str) {
        // No empty-input check happens here; the string is passed on as entered.
        this.activity.onPasswordConfirmed(baseDialog, str);
    }
}
