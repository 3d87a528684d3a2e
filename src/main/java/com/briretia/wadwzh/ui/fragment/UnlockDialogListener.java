/*
 * Handles the two buttons of the unlock-photo dialog for an AboutMeFragment. The VIP button opens
 * VipCenterActivity. The commit button closes the dialog and asks for confirmation before starting
 * the fragment's pay request.
 */
package com.briretia.wadwzh.ui.fragment;

import app.ui.dialog.DialogListeners;
import app.ui.dialog.UnlockPhotoDialog;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.activity.VipCenterActivity;

public class UnlockDialogListener implements UnlockPhotoDialog.UnlockPhotoListener {
    private final AboutMeFragment fragment;

    public UnlockDialogListener(AboutMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommitClick(BaseDialog dialog) {
        confirmUnlock(dialog);
    }

    private void confirmUnlock(BaseDialog dialog) {
        // The first dialog is dismissed before the confirmation opens, so only one dialog is on
        // screen.
        dialog.dismiss();
        new DialogListeners.Builder(this.fragment.getContext())
                .setMessage("你确定要解锁该相册吗？")
                .setListener(this::payAfterConfirm)
                .show();
    }

    @Override
    public void onVipClick(BaseDialog dialog) {
        fragment.startActivity(VipCenterActivity.class);
        dialog.dismiss();
    }

    private void payAfterConfirm(BaseDialog dialog) {
        AboutMeFragment.triggerPayForPhotos(this.fragment);
    }
}
