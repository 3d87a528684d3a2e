package com.app.info.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.briretia.wadwzh.app.AppApplication;

/**
 * 读取本应用的安装信息（PackageManager）
 */
public final class AppInfoUtils {

    public static AppInfo getAppInfo() {
        Context context = AppApplication.getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new AppInfo(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return new AppInfo(-1);
        }
    }

    public static final class AppInfo {

        private final int versionCode;

        AppInfo(int versionCode) {
            this.versionCode = versionCode;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }
}
