/*
 * Image-select callback that forwards the chosen list to StoragePermissionCallback.cropFirstFile
 * rather than to an activity. A cancel goes to ImageSelectCallbacks.ignoreImageSelect, which does
 * nothing.
 */
package app.ui.callback;

import com.briretia.wadwzh.ui.activity.ImageSelectActivity;
import com.briretia.wadwzh.ui.activity.PerfectInformationActivity;

import java.util.List;

public final class PerfectInfoPhotoListener implements ImageSelectActivity.ImageSelectCallback {
    /**
     * Final, so every selection this listener receives is handed to this one callback.
     */
    public final com.briretia.wadwzh.ui.activity.StoragePermissionCallback callback;

    public PerfectInfoPhotoListener(com.briretia.wadwzh.ui.activity.StoragePermissionCallback onStoragePermissionCallback) {
        callback = onStoragePermissionCallback;
    }

    @Override
    public final void onSelected(List list) {
        callback.cropFirstFile(list);
    }

    @Override
    public void onCancel() {
        ImageSelectCallbacks.ignoreImageSelect(this);
    }
}
