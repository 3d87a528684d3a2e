package app.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 * Body of RoomMoreDialogs.RoomMoreListener's default onDismiss, used when an implementer leaves it out.
 */
public final class DialogActions {
    // Default dismiss handling of the room settings menu: nothing to do.
    public static void bindDialog(RoomMoreDialogs.RoomMoreListener listener, BaseDialog dialog) {
    }
}
