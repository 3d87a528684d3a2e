/*
 * Plugs into the Agora capture pipeline as a frame preprocessor that passes frames through
 * unchanged. The constructor ignores its context. The start, stop, enable, task-posting, init and
 * release methods have empty bodies, so calling them in any order has no effect. A
 * PreprocessListener with onStart and onStop callbacks can be stored through
 * setPreprocessListener, where a later call replaces the earlier one.
 */
package app.ui.misc;

import android.content.Context;

import io.agora.capture.framework.modules.channels.VideoChannel;
import io.agora.capture.framework.modules.processors.IPreprocessor;
import io.agora.capture.video.camera.VideoCaptureFrame;

public class CameraPreprocessor implements IPreprocessor {
    public interface PreprocessListener {
        void onStart();
        void onStop();
    }

    private PreprocessListener listener;

    public CameraPreprocessor(Context context) {

    }

    public void setPreprocessListener(PreprocessListener listener) {
        this.listener = listener;
    }

    private void dispatchStart() {

    }

    private void dispatchStop() {

    }

    public void postTask(Runnable runnable) {

    }

    public void startPreprocess() {

    }

    public void setPreprocessEnabled(boolean enabled) {

    }

    @Override
    public void enablePreProcess(boolean enabled) {

    }

    public void stopPreprocess() {

    }

    @Override
    public void initPreprocessor() {

    }

    @Override
    public void releasePreprocessor(VideoChannel.ChannelContext context) {

    }

    @Override
    public VideoCaptureFrame onPreProcessFrame(VideoCaptureFrame frame, VideoChannel.ChannelContext context) {
        // Returns the same frame object it was given, so the channel receives the captured frame
        // untouched.
        return frame;
    }
}
