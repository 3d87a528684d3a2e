/*
 * Returns fixed build and app settings through static getters. Only the API base URL can change at
 * run time: it is read from a JVM system property and falls back to a built-in default.
 */
package app.common;

public final class AppConstants {

    public static final String getApiBaseUrl() {
        // System.getProperty returns the second argument when the property is unset, so the
        // default applies unless the property was set before this call.
        return System.getProperty("wadwzh.api", "http://api.example/api/");
    }
    public static final String getAppKey() {
        return "YOUR_APP_KEY";
    }
    public static final String getSecretKey() {
        return "YOUR_SECRET_KEY";
    }

    public static final String getBuildType() {
        return "release";
    }
    public static final boolean isTestMode() {
        return false;
    }
    public static final int getVersionCode() {
        return 201;
    }
    public static final String getVersionName() {
        return "2.0.1";
    }
    public static final String getPackageName() {
        return "com.briretia.wadwzh";
    }

    public static final boolean isLogEnabled() {
        return false;
    }
    public static final String getWechatAppId() {
        return "YOUR_WECHAT_APP_ID";
    }
}
