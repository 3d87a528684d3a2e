/*
 * Adapts ImageSelectActivity results to a SelectPhotoCallback. Selections are passed on through
 * onFilesSelected. A cancel reaches only the no-op ImageSelectCallbacks helper, so the wrapped
 * callback hears nothing of it.
 */
package app.ui.callback;

import com.briretia.wadwzh.ui.activity.ImageSelectActivity;
import com.briretia.wadwzh.ui.activity.SelectPhotoActivity;

import java.util.List;

public final class SelectPhotoListener implements ImageSelectActivity.ImageSelectCallback {
    public final SelectPhotoActivity.SelectPhotoCallback photoCallback;

    public SelectPhotoListener(SelectPhotoActivity.SelectPhotoCallback callback) {
        photoCallback = callback;
    }

    @Override
    public final void onSelected(List selectedImages) {
        photoCallback.onFilesSelected(selectedImages);
    }

    @Override
    public void onCancel() {
        ImageSelectCallbacks.ignoreImageSelect(this);
    }
}
