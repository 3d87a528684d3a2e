package com.briretia.wadwzh.camera;

import android.hardware.Camera;

/**
 *    desc   : 摄像头状态与预览数据回调
 */
public interface CameraCallback {

    /** 预览已开始 */
    void onPreviewStarted(Camera camera, int cameraId, int displayOrientation, boolean mirror);

    /** 一帧预览数据（NV21） */
    void onPreviewFrame(byte[] data, Camera camera);

    /** 摄像头已关闭 */
    void onCameraClosed();

    void onError(Exception e);

    /** 预览控件大小变化 */
    void onSizeChanged(int width, int height);
}
