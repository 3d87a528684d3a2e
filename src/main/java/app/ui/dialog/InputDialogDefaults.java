package app.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 * Holds the body of InputListener's default onCancel, used when an implementer leaves it out.
 */
public final class InputDialogDefaults {
    // Default cancel handling of an input listener: nothing to do.
    public static void onInputCancel(InputDialogs.InputListener listener, BaseDialog dialog) {
    }
}
