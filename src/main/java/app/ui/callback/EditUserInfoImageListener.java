/*
 * Image-picker callback for EditUserInfoActivity: the selected list goes to cropFirstImage, and a
 * cancel is handed to ImageSelectCallbacks.ignoreImageSelect.
 */
package app.ui.callback;

import com.briretia.wadwzh.ui.activity.EditUserInfoActivity;
import com.briretia.wadwzh.ui.activity.ImageSelectActivity;

import java.util.List;

public final class EditUserInfoImageListener implements ImageSelectActivity.ImageSelectCallback {
    public final EditUserInfoActivity activity;

    public EditUserInfoImageListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(List list) {
        // The list is raw, so its element type is whatever the picker supplies.
        this.activity.cropFirstImage(list);
    }

    @Override
    public void onCancel() {
        ImageSelectCallbacks.ignoreImageSelect(this);
    }
}
