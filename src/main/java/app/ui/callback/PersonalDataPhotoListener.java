/*
 * Image-select callback for PersonalDataActivity. The selected list goes to applyPickedImages, and
 * a cancel is routed to the no-op ImageSelectCallbacks.ignoreImageSelect.
 */
package app.ui.callback;

import com.briretia.wadwzh.ui.activity.ImageSelectActivity;
import com.briretia.wadwzh.ui.activity.PersonalDataActivity;

import java.util.List;

public final class PersonalDataPhotoListener implements ImageSelectActivity.ImageSelectCallback {
    public final PersonalDataActivity activity;

    public PersonalDataPhotoListener(PersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(List selectedPlayers) {
        // The raw List is forwarded untouched, so an empty selection reaches the activity too.
        activity.applyPickedImages(selectedPlayers);
    }

    @Override
    public void onCancel() {
        ImageSelectCallbacks.ignoreImageSelect(this);
    }
}
