// Stand-in for Agora's video capture module io.agora.capture.video.camera.VideoCaptureFrame (one camera frame).
package io.agora.capture.video.camera;

public class VideoCaptureFrame {
}
