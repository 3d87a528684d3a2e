package app.ui.dialog;

import com.hjq.base.BaseDialog;

public final class MenuDismissCallbacks {
    public static void onMenuDismiss(MenuDialogs.MenuListener listener, BaseDialog dialog) {

    }
}
