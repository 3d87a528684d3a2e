/*
 * Holds fixed build constants for the SVGA player library package: release build, debugging off,
 * version 1 named 1.0.
 */
package app.svga.config;

public final class SvgaBuildConfig {
  public static final String libraryPackage = "com.opensource.svgaplayer";

  public static final boolean debug = false;

  public static final int versionCode = 1;

  public static final String versionName = "1.0";

  public static final String buildType = "release";
}
