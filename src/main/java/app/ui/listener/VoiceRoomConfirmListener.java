/*
 * Dialog listener bound to one voice-room entry: on confirm it passes that room and the dialog to
 * RoomListFragment.postCloseEnterEvent, and on cancel it hands itself and the dialog to
 * DialogCallbackHelper.
 */
package app.ui.listener;

import app.ui.dialog.DialogCallbackHelper;
import app.ui.dialog.DialogListeners;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.http.api.VoiceRoomListApi;
import com.briretia.wadwzh.ui.fragment.RoomListFragment;

public final class VoiceRoomConfirmListener implements DialogListeners.DialogListener {
    /**
     * Captured at construction and held unchanged for the confirm call.
     */
    public final VoiceRoomListApi.Bean.VoiceRoomData roomData;

    public VoiceRoomConfirmListener(VoiceRoomListApi.Bean.VoiceRoomData voiceRoomData) {
        this.roomData = voiceRoomData;
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        RoomListFragment.postCloseEnterEvent(this.roomData, dialog);
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        DialogCallbackHelper.onCancel(this, dialog);
    }
}
