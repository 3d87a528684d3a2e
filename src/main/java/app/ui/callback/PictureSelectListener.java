/*
 * Image-picker callback for PictureActivity: the selected list goes to onPicturesSelected, and a
 * cancel is handed to ImageSelectCallbacks.ignoreImageSelect.
 */
package app.ui.callback;

import com.briretia.wadwzh.ui.activity.ImageSelectActivity;
import com.briretia.wadwzh.ui.activity.PictureActivity;

import java.util.List;

public final class PictureSelectListener implements ImageSelectActivity.ImageSelectCallback {
    public final PictureActivity activity;

    public PictureSelectListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(List list) {
        // The list is raw, so its element type is whatever the picker supplies.
        this.activity.onPicturesSelected(list);
    }

    // onCancel has a default implementation in the interface, delegate to it
    @Override
    public void onCancel() {
        ImageSelectCallbacks.ignoreImageSelect(this);
    }
}
