package app.ui.listener;

import app.ui.dialog.DialogListeners;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.fragment.AboutMeFragment;

/**
 * Confirm starts the photo payment on the fragment; cancel keeps the interface's default.
 */
public final class AboutMeConfirmListener implements DialogListeners.DialogListener {
    public final AboutMeFragment source;

    public AboutMeConfirmListener(AboutMeFragment callback) {
        this.source = callback;
    }

    @Override
    public final void onConfirm(BaseDialog baseDialog) {
        AboutMeFragment.triggerPayForPhotos(this.source);
    }
}
