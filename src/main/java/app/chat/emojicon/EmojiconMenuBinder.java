/*
 * One static hook takes an emoji menu listener; its body is empty.
 */
package app.chat.emojicon;

import com.briretia.wadwzh.easeui.modules.chat.interfaces.EaseEmojiconMenuListener;

public final class EmojiconMenuBinder {
    public static void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
    }
}
