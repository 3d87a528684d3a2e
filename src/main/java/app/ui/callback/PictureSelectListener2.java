package app.ui.callback;

import com.briretia.wadwzh.ui.activity.ImageSelectActivity;
import com.briretia.wadwzh.ui.activity.PictureActivity$PickCallback;

import java.util.List;

public final class PictureSelectListener2 implements ImageSelectActivity.ImageSelectCallback {
    public final PictureActivity$PickCallback receiver;

    public PictureSelectListener2(PictureActivity$PickCallback pickCallback) {
        this.receiver = pickCallback;
    }

    @Override
   
    public final void onImageSelected(List list) {
        // The picked list goes to the wrapped PickCallback rather than an activity. Cancel goes
        // through the shared helper.
        receiver.onPicked(list);
    }

    @Override
    
    public void onCancel() {
        ImageSelectCallbacks.ignoreImageSelect(this);
    }
}
