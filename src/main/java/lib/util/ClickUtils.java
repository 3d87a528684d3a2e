package lib.util;

import android.os.SystemClock;

/**
 * 防重复点击：距上一次放行不足 500 毫秒即视为快速点击
 */
public final class ClickUtils {

    private static final long INTERVAL_MS = 500;
    private static long lastTime;

    private ClickUtils() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastTime != 0 && now - lastTime < INTERVAL_MS) return true;
        lastTime = now;
        return false;
    }
}
