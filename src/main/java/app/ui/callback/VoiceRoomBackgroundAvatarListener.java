package app.ui.callback;

import com.briretia.wadwzh.ui.activity.ImageSelectActivity;
import com.briretia.wadwzh.ui.activity.VoiceRoomBackgroundActivity;

import java.util.List;

public final class VoiceRoomBackgroundAvatarListener implements ImageSelectActivity.ImageSelectCallback {
    public final VoiceRoomBackgroundActivity activity;

    public VoiceRoomBackgroundAvatarListener(VoiceRoomBackgroundActivity voiceRoomBackgroundActivity) {
        this.activity = voiceRoomBackgroundActivity;
    }

    @Override
    public final void onSelected(List list) {
        // The picked list goes to uploadFirstChosen. Cancelling defers to the shared
        // ImageSelectCallbacks handler, not the activity.
        activity.uploadFirstChosen(list);
    }

    @Override
    
    public void onCancel() {
        ImageSelectCallbacks.ignoreImageSelect(this);
    }
}
