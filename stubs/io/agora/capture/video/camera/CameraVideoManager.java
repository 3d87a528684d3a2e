// Stand-in for Agora's video capture module io.agora.capture.video.camera.CameraVideoManager: a camera manager
// without a camera; it keeps the preprocessor frames would pass through.
package io.agora.capture.video.camera;

import android.content.Context;

import io.agora.capture.framework.modules.processors.IPreprocessor;

public class CameraVideoManager {
    private final Context context;
    private final IPreprocessor preprocessor;

    public CameraVideoManager(Context context, IPreprocessor preprocessor) {
        this.context = context;
        this.preprocessor = preprocessor;
    }
}
