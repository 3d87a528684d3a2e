package com.briretia.wadwzh.ui.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import app.common.FaceEngine;
import app.common.StatusListener;
import app.ui.misc.CustomVideoSource;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.RtcBasedActivity;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * Face-verification screen that streams a custom video source over an RTC channel. It keeps the
 * screen on and leaves the channel when destroyed.
 */
public class FaceTCActivity extends RtcBasedActivity implements
        SensorEventListener,
        StatusListener {


    private static final int WIDTH = 540;
    private static final int HEIGHT = 960;
    private static final int FRAME_RATE = 30;
    private static final int TIMEOUT_MS = 1000;


    private FaceEngine faceEngine;

    private void initAndShow() {
        initView();
    }



    @Override
    public void onCountChanged(int count, int total) {
        // This callback may arrive off the main thread, so onFaceVerified is posted to the UI
        // thread. count and total are not read, so every change triggers it.
        runOnUiThread(this::onFaceVerified);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_face_t_c);

    }

    @Override
    public void onDestroy() {
        // Leaves the RTC channel before the base class tears down.
        getRtcEngine().leaveChannel();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        event.sensor.getType();
    }

    private void initRtcEngine() {
    }

    private void setupVideo() {
        initRtcEngine();
        CustomVideoSource customVideoSource = new CustomVideoSource();
        // The custom source is installed before configureAndJoin(), so frames come from it rather
        // than the camera when the channel is joined.
        getRtcEngine().setVideoSource(customVideoSource);
        configureAndJoin();
    }

    private void resetState() {
    }

    private void onFaceVerified() {
    }

    private void onStart2() {
    }

    private void configureAndJoin() {
        // 640x360 at 24 fps, fixed portrait. A bitrate of 0 selects the SDK's standard bitrate.
        getRtcEngine().setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_640x360, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24,
                0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));

        // Broadcaster role publishes the local stream. Local audio is disabled, so only video is
        // sent.
        getRtcEngine().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
        getRtcEngine().enableLocalAudio(false);
        // No token. Uid 0 lets the server assign one.
        getRtcEngine().joinChannel(null, "roomName", null, 0);
    }

    @Override
    public void onTextUpdated(String text, int color, int delayMs) {
    }

    @Override
    public void onRectChanged(int left, int top, int right, int bottom) {

    }

    @Override
    public void onProgressChanged(int circle, int totalCircle) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private void onProgress(int progress) {
    }

    private void initBeauty(Context context) {
    }

    private void initView() {
    }

    public void onClick(View v) {
    }
}
