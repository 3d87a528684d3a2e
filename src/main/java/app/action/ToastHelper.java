package app.action;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.briretia.wadwzh.app.AppApplication;

/**
 * DialogActions 的吐司实现：在主线程用应用 Context 弹出短吐司，空文本不弹
 */
public final class ToastHelper {

    public static void showMessage(DialogActions actions, int id) {
        show(AppApplication.getContext().getString(id));
    }

    public static void showMessage(DialogActions actions, Object object) {
        show(object == null ? null : String.valueOf(object));
    }

    public static void showMessage(DialogActions actions, CharSequence text) {
        show(text);
    }

    private static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Context context = AppApplication.getContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
        }
    }
}
