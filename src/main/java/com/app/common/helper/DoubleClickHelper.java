package com.app.common.helper;

import android.os.SystemClock;

/**
 * 双击判断：两次调用相隔不到 1.5 秒时算作双击
 */
public final class DoubleClickHelper {

    private static long sLastTime;

    public static boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean doubleClick = now - sLastTime < 1500;
        sLastTime = doubleClick ? 0 : now;
        return doubleClick;
    }
}
