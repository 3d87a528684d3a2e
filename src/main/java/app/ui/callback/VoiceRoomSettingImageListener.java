package app.ui.callback;

import com.briretia.wadwzh.ui.activity.ImageSelectActivity;
import com.briretia.wadwzh.ui.activity.VoiceRoomSettingActivity;

import java.util.List;

public final class VoiceRoomSettingImageListener implements ImageSelectActivity.ImageSelectCallback {
    public final VoiceRoomSettingActivity activity;

    public VoiceRoomSettingImageListener(VoiceRoomSettingActivity voiceRoomSettingActivity) {
        this.activity = voiceRoomSettingActivity;
    }

    @Override
    public final void onSelected(List list) {
        // Selected images pass straight to the activity's own onImagesSelected. Cancellation goes
        // through the shared ImageSelectCallbacks handler.
        activity.onImagesSelected(list);
    }

    @Override
    
    public void onCancel() {
        ImageSelectCallbacks.ignoreImageSelect(this);
    }
}
