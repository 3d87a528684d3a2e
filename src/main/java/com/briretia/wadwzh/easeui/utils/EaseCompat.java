package com.briretia.wadwzh.easeui.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.File;

public class EaseCompat {
    /** 拍照时交给相机的输出地址（应用没有声明 FileProvider，用文件地址） */
    public static Uri getUriForFile(Context context, File file) {
        return Uri.fromFile(file);
    }

    /** 打开系统相册选一张图，结果回到 fragment 的 onActivityResult(requestCode)，data.getData() 为图片地址 */
    public static void pickImage(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, requestCode);
    }
}
