/*
 * Image-select callback for PerfectInformationActivity. It passes the selected list to
 * cropSelectedImage and routes a cancel to the shared no-op ImageSelectCallbacks helper.
 */
package app.ui.callback;

import com.briretia.wadwzh.ui.activity.ImageSelectActivity;
import com.briretia.wadwzh.ui.activity.PerfectInformationActivity;

import java.util.List;

public final class PerfectInfoPhotoCallback implements ImageSelectActivity.ImageSelectCallback {
    public final PerfectInformationActivity activity;

    public PerfectInfoPhotoCallback(PerfectInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(List list) {
        activity.cropSelectedImage(list);
    }

    @Override
    public void onCancel() {
        ImageSelectCallbacks.ignoreImageSelect(this);
    }
}
