/*
 * Input-dialog callback that passes a confirmed string and its dialog to the activity's
 * saveCipher, while cancellation goes to the shared InputDialogDefaults handler.
 */
package app.ui.callback;

import app.ui.dialog.InputDialogDefaults;
import app.ui.dialog.InputDialogs;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.activity.EditUserInfoActivity;

public final class EditUserInfoSignatureListener implements InputDialogs.InputListener {
    /**
     * Target activity, fixed at construction, which every confirm routes to.
     */
    public final EditUserInfoActivity activity;

    public EditUserInfoSignatureListener(EditUserInfoActivity editUserInfoActivity) {
        this.activity = editUserInfoActivity;
    }

    @Override
    
    public void onCancel(BaseDialog dialog) {
        InputDialogDefaults.onInputCancel(this, dialog);
    }

    @Override
    public final void onConfirm(BaseDialog baseDialog, String str) {
        activity.saveCipher(baseDialog, str);
    }
}
