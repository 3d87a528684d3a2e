package app.ui.misc;

import android.media.MediaPlayer;

import app.ui.dialog.DialogCallbackHelper;
import app.ui.dialog.DialogListeners;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.widget.PlayerView;

public final class PlayerCompletionListener implements DialogListeners.DialogListener {
    public final PlayerView playerView;
    
    public final MediaPlayer mediaPlayer;
    @Override
    public final void onConfirm(BaseDialog dialog) {
        // Confirming the dialog reports completion for the stored media player, so the view reacts
        // as if playback had ended.
        playerView.onCompletion(mediaPlayer);
    }
    public PlayerCompletionListener(PlayerView playerView, MediaPlayer mediaPlayer) {
        this.playerView = playerView;
        this.mediaPlayer = mediaPlayer;
    }
    @Override
    public void onCancel(BaseDialog dialog) {
        DialogCallbackHelper.onCancel(this, dialog);
    }
}
