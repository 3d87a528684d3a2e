/*
 * Holds the radar module's version and names; RadarManager's static block compares the version
 * with the base SDK's and registers sdkName with the log manager.
 */
package c.d.e.radar;

public class RadarVersion {
	public static final String version = "4_0_0";
	public static final String sdkName = "BaiduMapSDK_radar_v" + version;
	public static final String moduleName = "baidumapapi_radar";
	
	public static String getVersion() {
		return version;
	}
	
	public static String getSdkName() {
		return sdkName;
	}
	
	public static String getModuleName() {
		return moduleName;
	}
}
