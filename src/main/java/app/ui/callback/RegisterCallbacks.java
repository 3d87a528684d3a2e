package app.ui.callback;

import com.briretia.wadwzh.ui.activity.RegisterActivity;

// Empty default body shared by RegisterActivity.OnRegisterListener implementations
public final class RegisterCallbacks {
    /**
     * Does nothing. The listener is neither used nor checked, so null is accepted.
     */
    public static void acceptCallback(RegisterActivity.OnRegisterListener listener) {
    }
}
