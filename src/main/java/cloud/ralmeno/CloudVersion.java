package cloud.ralmeno;

/**
 * This class allows you to get the Cloud Search module version info.
 */
public class CloudVersion {
	
	public static final String version = "4_0_0";
	public static final String moduleName = "baidumapapi_cloud";
	public static final String versionString = "BaiduMapSDK_cloud_" + "v" + version;
	
	public static String getVersion() {
		return version;
	}

	/**
	 * This returns versionString, not moduleName. The moduleName value comes from getCloudName
	 * instead.
	 */
	public static String getModuleName() {
		return versionString;
	}
	
	public static String getCloudName() {
		return moduleName;
	}
}
