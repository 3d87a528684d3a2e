// Stand-in for the Hyphenate IM SDK's VersionUtils: whether the app runs with Android Q (API 29)
// storage rules, i.e. both the device and the app's target SDK are at least 29.
package com.hyphenate.util;

import android.content.Context;
import android.os.Build;

public class VersionUtils {
    public static boolean isTargetQ(Context context) {
        return Build.VERSION.SDK_INT >= 29 && context.getApplicationInfo().targetSdkVersion >= 29;
    }
}
