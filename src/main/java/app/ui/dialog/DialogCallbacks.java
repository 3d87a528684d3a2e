/*
 * Static hooks that take a PropsCardDialogs listener and a dialog for show, dismiss, cancel and
 * create events; each body is empty, so calling any of them has no effect.
 */
package app.ui.dialog;

import com.hjq.base.BaseDialog;

public final class DialogCallbacks {
    public static void onDialogShow(PropsCardDialogs.Listener listener, BaseDialog baseDialog) {
    }

    public static void onDialogDismiss(PropsCardDialogs.Listener listener, BaseDialog baseDialog) {
    }

    public static void onDialogCancel(PropsCardDialogs.Listener listener, BaseDialog baseDialog) {
    }

    public static void onDialogCreate(PropsCardDialogs.Listener listener, BaseDialog baseDialog) {
    }

}
