package com.briretia.wadwzh.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Post times for the feeds: recent times read as "刚刚" / "N分钟前" / "N小时前" / "N天前", older ones as a date.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static String formatTime(long millis) {
        long diff = (System.currentTimeMillis() - millis) / 1000L;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 86400 * 7) {
            return diff / 86400 + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
