/*
 * Ties a dialog's show and dismiss events to a URL and context. Show goes to the shared
 * DialogCallbackHelper handler with this listener. Dismiss hands the stored url and context, plus
 * the dialog, to BrowserView.BrowserViewActions.
 */
package app.ui.misc;

import android.content.Context;

import app.ui.dialog.DialogCallbackHelper;
import app.ui.dialog.DialogListeners;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.widget.BrowserView;

public final class BrowserDialogListener implements DialogListeners.DialogListener {
    public final String url;
    public final Context context;
    public BrowserDialogListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }
    @Override
    public void onDialogShow(BaseDialog dialog) {
        DialogCallbackHelper.onDialogShow(this, dialog);
    }

    @Override
    public final void onDialogDismiss(BaseDialog dialog) {
        // The url and context come from the constructor, so dismiss acts on the page given at
        // creation.
        BrowserView.BrowserViewActions.onDialogDismiss(url, context, dialog);
    }
}
