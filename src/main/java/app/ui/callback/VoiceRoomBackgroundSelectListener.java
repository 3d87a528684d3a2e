package app.ui.callback;

import com.briretia.wadwzh.ui.activity.ImageSelectActivity;
import com.briretia.wadwzh.ui.activity.VoiceRoomBackgroundActivity;

import java.util.List;

public final class VoiceRoomBackgroundSelectListener implements ImageSelectActivity.ImageSelectCallback {
    public final VoiceRoomBackgroundActivity activity;

    public VoiceRoomBackgroundSelectListener(VoiceRoomBackgroundActivity voiceRoomBackgroundActivity) {
        this.activity = voiceRoomBackgroundActivity;
    }

    @Override
    public final void onImageSelected(List list) {
        // The picked list goes to onPickedFilesAlt, unlike the avatar listener's onPickedFiles.
        // Cancel uses the shared callback handler.
        activity.onPickedFilesAlt(list);
    }

    @Override
    
    public void onCancel() {
        ImageSelectCallbacks.ignoreImageSelect(this);
    }
}
