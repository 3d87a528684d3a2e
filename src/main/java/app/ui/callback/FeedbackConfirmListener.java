/*
 * Confirm-dialog listener bound to one FeedbackActivity item index. Confirming calls
 * onDeleteConfirmed with that index and the dialog. Cancelling delegates to
 * DialogCallbackHelper.onCancel.
 */
package app.ui.callback;

import app.ui.dialog.DialogCallbackHelper;
import app.ui.dialog.DialogListeners;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.activity.FeedbackActivity;

public final class FeedbackConfirmListener implements DialogListeners.DialogListener {
    public final FeedbackActivity activity;
    /**
     * Final, so it is not updated if the list changes before the user confirms.
     */
    public final int index;

    public FeedbackConfirmListener(FeedbackActivity feedbackActivity, int i) {
        activity = feedbackActivity;
        index = i;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        DialogCallbackHelper.onCancel(this, dialog);
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        activity.onDeleteConfirmed(index, dialog);
    }
}
