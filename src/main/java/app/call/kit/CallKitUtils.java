/*
 * Declares a static call-kit setup method that takes a listener, an app key, a user id, a token
 * and a token callback; its body is empty.
 */
package app.call.kit;

import com.briretia.wadwzh.easecall.base.EaseCallKitListener;
import com.briretia.wadwzh.easecall.base.EaseCallKitTokenCallback;

public final class CallKitUtils {
    public static void initCallKit(
            EaseCallKitListener listener, final String appkey,
            final String currentId, final String currentToken,
            EaseCallKitTokenCallback callback) {
    }
}
