/*
 * Button listener for the permission settings dialog built by BasePermissionCallback. Confirming
 * passes the stored activity and denied-permission list to XXPermissions.startPermissionActivity,
 * while cancelling only runs the interface's default onCancel.
 */
package app.common;

import android.app.Activity;

import app.ui.dialog.DialogListeners;

import com.hjq.permissions.XXPermissions;

import com.hjq.base.BaseDialog;

import java.util.List;

/**
 *    desc   : 权限对话框的点击回调
 */
public final class PermissionDialogCallback implements DialogListeners.DialogListener {

    public final Activity activity;
    public final List permissions;

    public PermissionDialogCallback(Activity activity, List permissions) {
        this.activity = activity;
        this.permissions=permissions;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        DialogListeners.DialogListener.super.onCancel(dialog);
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        // Uses the activity and list captured when the dialog was built, not whatever activity is
        // on top now.
        XXPermissions.startPermissionActivity(this.activity,this.permissions);
    }
}
