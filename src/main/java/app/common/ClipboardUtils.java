package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 权限小工具（名字虽叫 ClipboardUtils）：检查权限是否未授予、申请权限，结果回到 Activity 的
 * onRequestPermissionsResult
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    /** 只要有一项权限未授予就返回 true */
    public static boolean isDenied(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
