/*
 * One static hook takes a menu change listener and a recall popup window; its body is empty.
 */
package app.chat.emojicon;

import android.widget.PopupWindow;

import com.briretia.wadwzh.easeui.modules.chat.interfaces.OnMenuChangeListener;

public final class MenuChangeBinder {
    public static void setMenuChangeListener(OnMenuChangeListener listener, final PopupWindow recallPopup) {
    }
}
