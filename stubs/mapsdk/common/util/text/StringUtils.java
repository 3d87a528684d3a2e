// Stand-in for the Baidu Map SDK base's text helper (renamed package mapsdk.common.util.text): appends parts to a builder.
package mapsdk.common.util.text;

public final class StringUtils {
    public static void appendAll(StringBuilder sb, String... parts) {
        for (String part : parts) sb.append(part);
    }
}
