/*
 * Handles the avatar storage-permission request: on grant it opens the image picker and has the
 * activity crop the first picked file, and on denial it shows a toast.
 */
package com.briretia.wadwzh.ui.activity;

import com.hjq.permissions.OnPermissionCallback;

import java.io.File;
import java.util.List;

public class StoragePermissionCallback implements OnPermissionCallback {

    private final PerfectInformationActivity activity;

    public StoragePermissionCallback(PerfectInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> permission, boolean isDenied) {
        activity.toast("你拒绝了权限，无法访问相册");
    }

    @Override
    public void onGranted(List<String> permission, boolean isAll) {
        ImageSelectActivity.start(activity, this::cropFirstFile);
    }


    /**
     * Only the first picked path is cropped.
     */
    public void cropFirstFile(List<String> imageList) {
        activity.cropImage(new File(imageList.get(0)));
    }
}
