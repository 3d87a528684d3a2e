/*
 * Confirm-dialog listener that remembers one item index. On confirm it passes that index and the
 * dialog to DynamicAddActivity.onRemoveConfirmed. A cancel goes to the shared helper.
 */
package app.ui.callback;

import app.ui.dialog.DialogCallbackHelper;
import app.ui.dialog.DialogListeners;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.activity.DynamicAddActivity;

public final class DynamicAddConfirmListener implements DialogListeners.DialogListener {
    public final DynamicAddActivity activity;
    /**
     * Captured at construction and final, so the confirm always targets the index the dialog was
     * built for.
     */
    public final int index;

    public DynamicAddConfirmListener(DynamicAddActivity dynamicAddActivity, int i) {
        activity = dynamicAddActivity;
        index = i;
    }

    @Override
    public void onDialogCancel(BaseDialog dialog) {
        DialogCallbackHelper.dismissOnCancel(this, dialog);
    }

    @Override
    public final void onDialogConfirm(BaseDialog dialog) {
        activity.onRemoveConfirmed(index, dialog);
    }
}
