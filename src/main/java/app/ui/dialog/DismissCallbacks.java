/*
 * A static hook that takes a picker listener and its dialog, with an empty body.
 */
package app.ui.dialog;

import com.hjq.base.BaseDialog;

public final class DismissCallbacks {

    public static void onDismiss(PickerDialogs.OnPickerListener listener, BaseDialog dialog) {

    }

}
