/*
 * Two static hooks take a chat layout listener together with either a message or a recipient name;
 * both bodies are empty.
 */
package app.chat.emojicon;

import com.hyphenate.chat.EMMessage;
import com.briretia.wadwzh.easeui.modules.chat.interfaces.OnChatLayoutListener;

public final class ChatLayoutBinder {
    public static void setChatLayoutMessage(OnChatLayoutListener layout, EMMessage message) {
    }

    public static void setChatLayoutUsername(OnChatLayoutListener layout, String to) {
    }
}
