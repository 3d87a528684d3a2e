// Stand-in for the Baidu Map SDK base's version info (renamed package mapsdk.map.api): the base version the
// modules must match: "4_0_0".
package mapsdk.map.api;

public final class SdkVersion {
    public static String getVersion() {
        return "4_0_0";
    }
}
