package app.db;

import java.util.Locale;

/**
 * 文件大小的显示文字，如 512B、3.2KB、15.6MB、1.1GB
 */
public final class FileSizeFormatter {

    public static String format(long bytes) {
        if (bytes < 1024) return bytes + "B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.getDefault(), "%.1f%s", size, units[unit]);
    }
}
