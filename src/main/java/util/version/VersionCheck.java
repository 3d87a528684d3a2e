package util.version;

import mapsdk.map.api.SdkVersion;
import mapsdk.map.api.exception.VersionMismatchException;
import mapsdk.map.platform.log.LogManager;

/** 
 * the version checker of the module defined in current package.
 */
public class VersionCheck {

	static {
		// Loading this class throws when the util version differs from the base SDK version; the
		// module registers only after they match.
		if ( !SdkVersion.getVersion().equals(UtilVersion.getVersion())) {
			throw new VersionMismatchException("the version of util is not match with base"); 
		}
		
		// register the module name of this package
		LogManager.getInstance().addModule(UtilVersion.getModuleName());
	}
}
