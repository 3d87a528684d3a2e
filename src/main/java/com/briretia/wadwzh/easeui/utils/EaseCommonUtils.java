package com.briretia.wadwzh.easeui.utils;

import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;

public class EaseCommonUtils {
    /** 设备有没有相机 */
    public static boolean hasCamera() {
        return Utils.getApp().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
