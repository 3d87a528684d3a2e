package app.ui.callback;

import com.briretia.wadwzh.ui.activity.CameraActivity;

// Empty default body shared by CameraActivity.CameraCallback implementations
public final class CameraCallbacks {
    /**
     * Does nothing. The callback is neither used nor checked, so null is accepted.
     */
    public static void acceptCallback(CameraActivity.CameraCallback callback) {
    }
}
