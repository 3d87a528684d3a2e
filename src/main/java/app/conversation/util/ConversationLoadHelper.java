/*
 * Its one static method ignores both the load listener and the sign, so the listener is never
 * called back.
 */
package app.conversation.util;

import com.briretia.wadwzh.easeui.modules.conversation.interfaces.OnConversationLoadListener;

public final class ConversationLoadHelper {

    public static void startLoading(final OnConversationLoadListener listener, final String loadSign) {
        // 不做任何处理
    }
}
