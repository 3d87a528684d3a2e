/*
 * Receives image-selection results for CreateRoomTipsActivity. A selection goes to the activity's
 * cropFirstImage. A cancel goes to the shared ImageSelectCallbacks helper, which does nothing with
 * it.
 */
package app.ui.callback;

import com.briretia.wadwzh.ui.activity.CreateRoomTipsActivity;
import com.briretia.wadwzh.ui.activity.ImageSelectActivity;

import java.util.List;

public final class CreateRoomTipsListener implements ImageSelectActivity.ImageSelectCallback {
    public final CreateRoomTipsActivity activity;

    public CreateRoomTipsListener(CreateRoomTipsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(List selectedGoods) {
        activity.cropFirstImage(selectedGoods);
    }

    @Override
    public void onCancel() {
        ImageSelectCallbacks.ignoreImageSelect(this);
    }
}
