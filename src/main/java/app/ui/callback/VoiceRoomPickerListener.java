/*
 * Room-more menu listener for VoiceRoomActivity. A clicked entry goes with its dialog, position
 * and item to onSettingItemSelected, and a dismiss goes to DialogActions.bindDialog.
 */
package app.ui.callback;

import app.ui.dialog.DialogActions;
import app.ui.dialog.RoomMoreDialogs;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.activity.VoiceRoomActivity;

public final class VoiceRoomPickerListener implements RoomMoreDialogs.RoomMoreListener {
    public final VoiceRoomActivity activity;

    public VoiceRoomPickerListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(BaseDialog dialog) {
        DialogActions.bindDialog(this, dialog);
    }

    @Override
    public final void onItemClick(BaseDialog dialog, int position, RoomMoreDialogs.RoomMoreItem item) {
        // The item is already typed as RoomMoreItem, so unlike the Object-based menus no cast is
        // needed.
        activity.onSettingItemSelected(dialog, position, item);
    }
}
