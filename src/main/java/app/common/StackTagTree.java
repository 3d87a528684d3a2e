/*
 * Timber debug tree that tags each log line with the calling source file and line number, such as
 * "(Main.java:42)".
 */
package app.common;

import android.os.Build;

import app.util.StringUtils;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * @ClassName StackTagTree
 * @Description:消息显示Tag
 */
public final class StackTagTree extends Timber.DebugTree {
    private static final int MAX_TAG_LENGTH = 23;

    @Override
    public String createStackElementTag(@NotNull final StackTraceElement element) {
        String tag = "(";
        tag = StringUtils.newBuilder(tag)
                .append(element.getFileName())
                .append(":")
                .append(element.getLineNumber()).append(")")
                .toString();
        // Before Android N, log tags over 23 characters are rejected, so they are cut to the first
        // 23; on N and later the full tag is kept.
        if (tag.length() > MAX_TAG_LENGTH && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return tag.substring(0, MAX_TAG_LENGTH);
        } else return tag;
    }
}
