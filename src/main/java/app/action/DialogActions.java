package app.action;

/**
 * 吐司意图：界面、弹窗和 Fragment 用 toast(...) 弹出提示
 */
public interface DialogActions {

    default void toast(CharSequence text) {
        ToastHelper.showMessage(this, text);
    }

    default void toast(int id) {
        ToastHelper.showMessage(this, id);
    }

    default void toast(Object object) {
        ToastHelper.showMessage(this, object);
    }
}
