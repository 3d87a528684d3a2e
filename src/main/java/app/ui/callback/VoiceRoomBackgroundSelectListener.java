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
    public final void onSelected(List list) {
        // The picked list goes to uploadFirstPicked, unlike the avatar listener's uploadFirstChosen.
        // Cancel uses the shared callback handler.
        activity.uploadFirstPicked(list);
    }

    @Override
    
    public void onCancel() {
        ImageSelectCallbacks.ignoreImageSelect(this);
    }
}
