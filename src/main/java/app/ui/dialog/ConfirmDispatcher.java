package app.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 * Static hook that does nothing for any listener or dialog.
 */
public final class ConfirmDispatcher {

    // Default handling: nothing to do.
    public static void dispatch(ToOpenBoxDialog.ToOpenBoxListener listener, BaseDialog dialog) {}
}
