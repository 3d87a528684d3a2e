package app.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 * Static helper; notifyCreateBox ignores both arguments and never calls the listener.
 */
public final class CreateBoxHelper {

    /**
     * Empty hook that takes a create-box listener and its dialog.
     */
    public static void notifyCreateBox(CreateBoxDialog.CreateBoxListener listener, BaseDialog dialog) {
    }



}
