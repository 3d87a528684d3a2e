/*
 * Callback contract for a capture preview: clicks, tips, progress, a ready preview bitmap,
 * touches, retakes, saved images with their file path, and page changes.
 */
package app.preview.callback;

import android.graphics.Bitmap;

public interface PreviewListener {

    void onCaptureClicked();

    void setTip(String tip);

    void onProgress(int progress);

    /**
     * 设置预览视图
     *
     * @param previewBitmap 预览图
     */
    void onPreviewReady(Bitmap previewBitmap, boolean isFrame);

    boolean onTouchPreview(float rawX, float rawY);

    void onRetake();

    void onImageSaved(Bitmap bitmap, String captureFilePath);

    void onPageChanged(int currentPage);
}
