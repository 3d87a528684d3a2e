/*
 * Provides a no-op default for OnVideoSelectListener; ignoreVideoSelect discards its argument.
 */
package app.ui.callback;

import com.briretia.wadwzh.ui.activity.VideoSelectActivity;

public final class VideoSelectCallbacks {
    public static void ignoreVideoSelect(VideoSelectActivity.OnVideoSelectListener callback) {}
}
