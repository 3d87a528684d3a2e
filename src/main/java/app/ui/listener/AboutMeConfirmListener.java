package app.ui.listener;

import app.ui.dialog.DialogCallbackHelper;
import app.ui.dialog.DialogListeners;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.fragment.AboutMeFragment;

/**
 * Confirm starts the photo payment on the fragment held by the callback. Cancel goes through the
 * shared DialogCallbackHelper.
 */
public final class AboutMeConfirmListener implements DialogListeners.DialogListener {
    public final AboutMeFragment.PayCallback source;

    public AboutMeConfirmListener(AboutMeFragment.PayCallback callback) {
        this.source = callback;
    }

    @Override
    public final void onConfirm(BaseDialog baseDialog) {
        AboutMeFragment.triggerPayForPhotos(this.source.fragment);
    }

    @Override
    public void onCancel(BaseDialog baseDialog) {
        DialogCallbackHelper.onCancel(this, baseDialog);
    }
}
