package app.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 * Static hook that does nothing for any listener or dialog.
 */
public final class CancelDispatcher {

    // Default cancel handling: nothing to do.
    public static void dispatch(PayPasswordDialog.PayPasswordListener listener, BaseDialog dialog) {}
}
