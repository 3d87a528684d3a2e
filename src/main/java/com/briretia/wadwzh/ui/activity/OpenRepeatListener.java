/*
 * Handles the prize dialog's buttons after a batch. Opening again repeats the finished batch with
 * its box type and size. Going to the bag closes the dialog and starts MyBagActivity.
 */
package com.briretia.wadwzh.ui.activity;

import app.ui.dialog.OpenGiftDialog;

public class OpenRepeatListener implements OpenGiftDialog.OnGiftListener {
    public final OpenBoxCallback callback;
    public final OpenGiftDialog dialog;

    public OpenRepeatListener(OpenBoxCallback callback, OpenGiftDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onOpenAgain() {
        for (int i = 0; i < callback.count; i++) {
            LuckyBoxActivity.openBoxFor(callback.owner, callback.type, callback.count);
        }
        dialog.dismiss();
    }

    /** The prizes go to the bag (BagGift tab). */
    @Override
    public void onGoToBag() {
        dialog.dismiss();
        callback.owner.startActivity(MyBagActivity.class);
    }

}
