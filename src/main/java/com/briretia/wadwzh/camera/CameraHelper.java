package com.briretia.wadwzh.camera;

import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import java.util.List;

/**
 *    desc   : 摄像头帮助类：打开摄像头，在 TextureView 上预览，并把每帧预览数据交给 CameraCallback
 */
public final class CameraHelper implements Camera.PreviewCallback, TextureView.SurfaceTextureListener {

    private final CameraCallback listener;
    private final Integer specificCameraId;
    private final TextureView previewView;
    private final Point previewViewSize;
    private final int rotation;

    private Camera camera;
    private int cameraId;
    private int displayOrientation;
    private boolean mirror;

    private CameraHelper(Builder builder) {
        listener = builder.listener;
        specificCameraId = builder.specificCameraId;
        previewView = builder.previewView;
        previewViewSize = builder.previewViewSize;
        rotation = builder.rotation;
        previewView.setSurfaceTextureListener(this);
    }

    /** 打开摄像头；预览控件就绪后开始预览 */
    public synchronized void start() {
        if (camera != null) {
            return;
        }
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            listener.onError(new IllegalStateException("no camera"));
            return;
        }
        cameraId = specificCameraId != null && specificCameraId >= 0 && specificCameraId < count ? specificCameraId : count - 1;
        try {
            camera = Camera.open(cameraId);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            mirror = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            int degrees = rotation * 90;
            displayOrientation = mirror ? (360 - (info.orientation + degrees) % 360) % 360 : (info.orientation - degrees + 360) % 360;
            camera.setDisplayOrientation(displayOrientation);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewFormat(ImageFormat.NV21);
            Camera.Size size = bestPreviewSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            camera.setParameters(parameters);
            camera.setPreviewCallback(this);
            if (previewView.isAvailable()) {
                startPreview(previewView.getSurfaceTexture());
            }
        } catch (Exception e) {
            listener.onError(e);
        }
    }

    /** 关闭摄像头 */
    public synchronized void stop() {
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        listener.onCameraClosed();
    }

    /** 关闭摄像头并解除与预览控件的关联 */
    public synchronized void release() {
        stop();
        previewView.setSurfaceTextureListener(null);
    }

    private void startPreview(SurfaceTexture texture) {
        try {
            camera.setPreviewTexture(texture);
            camera.startPreview();
            listener.onPreviewStarted(camera, cameraId, displayOrientation, mirror);
        } catch (Exception e) {
            listener.onError(e);
        }
    }

    /** 宽高比最接近预览控件的尺寸，相同时取面积大的 */
    private Camera.Size bestPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty() || previewViewSize == null || previewViewSize.x <= 0 || previewViewSize.y <= 0) {
            return null;
        }
        float ratio = (float) Math.max(previewViewSize.x, previewViewSize.y) / Math.min(previewViewSize.x, previewViewSize.y);
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            float diff = Math.abs((float) size.width / size.height - ratio);
            float bestDiff = best == null ? Float.MAX_VALUE : Math.abs((float) best.width / best.height - ratio);
            if (diff < bestDiff || diff == bestDiff && size.width * size.height > best.width * best.height) {
                best = size;
            }
        }
        return best;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        listener.onPreviewFrame(data, camera);
    }

    @Override
    public synchronized void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (camera != null) {
            startPreview(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        listener.onSizeChanged(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        stop();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public static final class Builder {
        private CameraCallback listener;
        private Integer specificCameraId;
        private TextureView previewView;
        private Point previewViewSize;
        private int rotation;

        public Builder setCameraListener(CameraCallback listener) {
            this.listener = listener;
            return this;
        }

        /** 要打开的摄像头 id；无效时打开最后一个摄像头 */
        public Builder setSpecificCameraId(Integer specificCameraId) {
            this.specificCameraId = specificCameraId;
            return this;
        }

        public Builder setPreviewView(TextureView previewView) {
            this.previewView = previewView;
            return this;
        }

        public Builder setPreviewViewSize(Point previewViewSize) {
            this.previewViewSize = previewViewSize;
            return this;
        }

        /** 屏幕方向（Surface.ROTATION_*） */
        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public CameraHelper build() {
            if (listener == null || previewView == null) {
                throw new IllegalStateException("camera listener and preview view are required");
            }
            return new CameraHelper(this);
        }
    }
}
