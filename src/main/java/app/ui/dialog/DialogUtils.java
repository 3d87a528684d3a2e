/*
 * Declares one static show method that takes an input listener and a dialog; its body is empty.
 */
package app.ui.dialog;

import com.hjq.base.BaseDialog;

public final class DialogUtils {

    public static void show(LockInputDialogs.OnInputListener listener, BaseDialog dialog) {
    }
}
