/*
 * Holds a no-op default for ImageCropCallback handling; ignoreImageCrop discards its argument.
 */
package app.ui.callback;

import com.briretia.wadwzh.ui.activity.ImageCropActivity;

public final class ImageCropCallbacks {
    public static void ignoreImageCrop(ImageCropActivity.ImageCropCallback callback) {}
}
