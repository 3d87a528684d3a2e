// Stand-in for the Baidu Map SDK core's version info (renamed package sdk.map.api): the base version the modules
// must match: "4_0_0".
package sdk.map.api;

public final class SdkVersion {
    public static String getVersion() {
        return "4_0_0";
    }
}
