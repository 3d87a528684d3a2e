/*
 * Constant string keys named for camera path, button state, duration, mirroring and camera
 * orientation, plus three distinct integer request codes.
 */
package app.selection.config;

public interface Extras {
    String KEY_CAMERA_PATH = "CAMERA_PATH";
    String KEY_BUTTON_STATE = "BUTTON_STATE";
    String KEY_DURATION = "DURATION";
    String KEY_IS_MIRROR = "IS_MIRROR";
    String KEY_CAMERA_ORIENTATION = "camera_ori";

    int REQUEST_STORAGE = 23;
    int REQUEST_CAPTURE = 101;
    int REQUEST_PICK = 103;
}
