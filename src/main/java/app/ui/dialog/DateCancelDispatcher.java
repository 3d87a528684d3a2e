package app.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 * Static hook that does nothing for any listener or dialog.
 */
public final class DateCancelDispatcher {

    // Default cancel handling: nothing to do.
    public static void dispatch(DateDialog.OnDateListener listener, BaseDialog dialog) {}
}
