/*
 * Confirm-dialog listener that carries one search result. Confirming calls
 * RoomSearchActivity.onDialogConfirm with that room data and the dialog, and a cancel goes to
 * DialogCallbackHelper.onCancel.
 */
package app.ui.callback;

import app.ui.dialog.DialogCallbackHelper;
import app.ui.dialog.DialogListeners;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.activity.RoomSearchActivity;
import com.briretia.wadwzh.ui.bean.SearchRoomBean;

public final class RoomSearchConfirmListener implements DialogListeners.DialogListener {
    public final RoomSearchActivity activity;
    /**
     * Captured when the listener is built and final, so the confirm acts on that entry.
     */
    public final SearchRoomBean.DataBean roomData;

    public RoomSearchConfirmListener(RoomSearchActivity activity, SearchRoomBean.DataBean roomData) {
        this.activity = activity;
        this.roomData = roomData;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        DialogCallbackHelper.onCancel(this, dialog);
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        activity.onDialogConfirm(roomData, dialog);
    }
}
