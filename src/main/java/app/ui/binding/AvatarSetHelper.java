/*
 * Its one static method takes an avatar view and a drawable and does nothing with either.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;

import com.briretia.wadwzh.easeui.modules.interfaces.IAvatarSet;

public final class AvatarSetHelper {

    public static void setAvatarDrawable(final IAvatarSet view, final Drawable drawable) {
        // 不做任何处理
    }
}
