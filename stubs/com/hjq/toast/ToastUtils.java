// Stand-in for com.hjq.toast.ToastUtils (Toaster library; not served by any registry): shows text through android.widget.Toast.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Context sContext;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sContext = application;
    }

    private static Context context() {
        return sContext != null ? sContext : com.blankj.utilcode.util.Utils.getApp();
    }

    public static void show(int id) {
        show(context().getText(id));
    }

    public static void show(Object object) {
        show(object == null ? "null" : object.toString());
    }

    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context(), text, Toast.LENGTH_SHORT).show();
        } else {
            HANDLER.post(() -> Toast.makeText(context(), text, Toast.LENGTH_SHORT).show());
        }
    }
}
