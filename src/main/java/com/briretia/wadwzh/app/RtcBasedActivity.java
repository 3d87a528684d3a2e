/*
 * Base activity for RTC screens that hides the title bar, keeps the screen on, and hands out the
 * RtcEngine and CameraVideoManager held by the application object. Between onStart and onStop it
 * registers itself as a status listener with the application.
 */
package com.briretia.wadwzh.app;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.common.StatusListener;

import io.agora.capture.video.camera.CameraVideoManager;
import io.agora.rtc.RtcEngine;

/**
 * use for RTC
 */
public abstract class RtcBasedActivity extends AppCompatActivity implements StatusListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content view is set, so subclasses should call
        // setContentView only after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStart() {
        super.onStart();
        registerListener(this);
    }

    private void registerListener(StatusListener listener) {

        AppApplication application = getAppApplication();
        application.addRtcHandler(listener);
    }

    private void unregisterListener(StatusListener listener) {
        AppApplication application = getAppApplication();
        application.removeRtcHandler(listener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Mirrors the registration in onStart, so the activity gets status callbacks only while it
        // is started.
        unregisterListener(this);
    }

    public RtcEngine getRtcEngine() {
        AppApplication application = getAppApplication();

        return application.getRtcEngine();
    }

    public AppApplication getAppApplication() {
        // The cast throws ClassCastException unless the manifest's application class is
        // AppApplication or a subclass of it.
        return (AppApplication) getApplication();
    }


    public final CameraVideoManager getCameraVideoManager() {
        AppApplication application = getAppApplication();
        return application.getVideoManager();
    }
}
