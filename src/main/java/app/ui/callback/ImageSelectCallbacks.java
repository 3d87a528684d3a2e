/*
 * Provides a no-op default cancel handler; ignoreImageSelect discards the callback it receives.
 */
package app.ui.callback;

import com.briretia.wadwzh.ui.activity.ImageSelectActivity;

public final class ImageSelectCallbacks {
    public static void ignoreImageSelect(ImageSelectActivity.ImageSelectCallback callback) {}
}
