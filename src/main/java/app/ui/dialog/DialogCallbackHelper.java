package app.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 * Body of DialogListeners.DialogListener's default onCancel, used when an implementer leaves it out.
 */
public final class DialogCallbackHelper {
    // Default cancel handling of a message dialog listener: nothing to do.
    public static void onCancel(DialogListeners.DialogListener listener, BaseDialog dialog) {
    }
}
