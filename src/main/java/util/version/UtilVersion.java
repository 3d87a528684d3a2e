package util.version;

/**
 *
 * This class allows you to get the util module version info.
 */

public class UtilVersion {
	private static final String UTIL_VERSION = "4_0_0";
	/**
	 * The module name ends in "_v" plus the version, for example "_util_v4_0_0".
	 */
	private static final String MODULE_NAME = "BaiduMapSDK_util_v" + UTIL_VERSION;
	
	public static String getVersion() {
		return UTIL_VERSION;
	}

	public static String getModuleName() {
		return MODULE_NAME;
	}
}
