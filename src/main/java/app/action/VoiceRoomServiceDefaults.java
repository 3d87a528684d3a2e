package app.action;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.bar.TitleBar;

/**
 *    desc   : VoiceRoomService（标题栏意图）的默认实现；没有标题栏时读写都不做事
 */
public final class VoiceRoomServiceDefaults {

    /** 在布局中递归查找标题栏 */
    public static TitleBar obtainTitleBar(VoiceRoomService action, ViewGroup group) {
        if (group == null) {
            return null;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof TitleBar) {
                return (TitleBar) view;
            }
            if (view instanceof ViewGroup) {
                TitleBar titleBar = obtainTitleBar(action, (ViewGroup) view);
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }

    public static void onLeftClick(VoiceRoomService action, View view) {}

    public static void onTitleClick(VoiceRoomService action, View view) {}

    public static void onRightClick(VoiceRoomService action, View view) {}

    public static void setTitle(VoiceRoomService action, int id) {
        if (action.getTitleBar() != null) {
            action.getTitleBar().setTitle(id);
        }
    }

    public static void setTitle(VoiceRoomService action, CharSequence title) {
        setCenterTitle(action, title);
    }

    public static void setCenterTitle(VoiceRoomService action, CharSequence title) {
        if (action.getTitleBar() != null) {
            action.getTitleBar().setTitle(title);
        }
    }

    public static CharSequence getTitleText(VoiceRoomService action) {
        return action.getTitleBar() == null ? "" : action.getTitleBar().getTitle();
    }

    public static void setLeftTitle(VoiceRoomService action, int id) {
        if (action.getTitleBar() != null) {
            action.getTitleBar().setLeftTitle(id);
        }
    }

    public static void setLeftTitle(VoiceRoomService action, CharSequence text) {
        if (action.getTitleBar() != null) {
            action.getTitleBar().setLeftTitle(text);
        }
    }

    public static CharSequence getLeftTitle(VoiceRoomService action) {
        return action.getTitleBar() == null ? "" : action.getTitleBar().getLeftTitle();
    }

    public static void setRightTitle(VoiceRoomService action, int id) {
        if (action.getTitleBar() != null) {
            action.getTitleBar().setRightTitle(id);
        }
    }

    public static void setRightTitle(VoiceRoomService action, CharSequence text) {
        if (action.getTitleBar() != null) {
            action.getTitleBar().setRightTitle(text);
        }
    }

    public static CharSequence getRightTitle(VoiceRoomService action) {
        return action.getTitleBar() == null ? "" : action.getTitleBar().getRightTitle();
    }

    public static void setLeftIcon(VoiceRoomService action, int id) {
        if (action.getTitleBar() != null) {
            action.getTitleBar().setLeftIcon(id);
        }
    }

    public static void setLeftIcon(VoiceRoomService action, Drawable drawable) {
        if (action.getTitleBar() != null) {
            action.getTitleBar().setLeftIcon(drawable);
        }
    }

    public static Drawable getLeftIcon(VoiceRoomService action) {
        return action.getTitleBar() == null ? null : action.getTitleBar().getLeftIcon();
    }

    public static void setRightIcon(VoiceRoomService action, int id) {
        if (action.getTitleBar() != null) {
            action.getTitleBar().setRightIcon(id);
        }
    }

    public static void setRightIcon(VoiceRoomService action, Drawable drawable) {
        if (action.getTitleBar() != null) {
            action.getTitleBar().setRightIcon(drawable);
        }
    }

    public static Drawable getRightIcon(VoiceRoomService action) {
        return action.getTitleBar() == null ? null : action.getTitleBar().getRightIcon();
    }
}
