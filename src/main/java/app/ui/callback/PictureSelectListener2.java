package app.ui.callback;

import com.briretia.wadwzh.ui.activity.ImageSelectActivity;
import com.briretia.wadwzh.ui.activity.PictureActivity;

import java.util.List;

public final class PictureSelectListener2 implements ImageSelectActivity.ImageSelectCallback {
    public final PictureActivity receiver;

    public PictureSelectListener2(PictureActivity pickCallback) {
        this.receiver = pickCallback;
    }

    @Override
   
    public final void onSelected(List list) {
        // The picked list goes to the activity, which uploads the first image. Cancel goes
        // through the shared helper.
        receiver.onPicturesSelected(list);
    }

    @Override
    
    public void onCancel() {
        ImageSelectCallbacks.ignoreImageSelect(this);
    }
}
