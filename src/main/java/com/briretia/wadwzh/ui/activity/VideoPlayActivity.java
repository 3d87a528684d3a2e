/*
 * Plays one video full-screen using a Builder that the caller fills in and launches with
 * Builder.start. start picks the base, Portrait or Landscape activity by orientation and passes
 * the Builder itself as a Parcelable extra. initData reads it back, pushes title, source and
 * gesture setting into the PlayerView, and starts playback if autoPlay is set. The Builder then
 * serves as live state: pause callbacks write the position into it, it is saved and restored with
 * instance state, and the restore and completion callbacks read it to seek, replay or close.
 */
package com.briretia.wadwzh.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.ui.misc.PlayerViewEvents;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.widget.PlayerView;

import java.io.File;

/**
 *    desc   : 视频播放页面
 */
public class VideoPlayActivity extends AppActivity implements PlayerView.OnPlayListener {

    public static final String parametersKey = "parameters";

    /**
     * Launch options plus the last paused position; null until initData or onRestoreInstanceState
     * assigns it, and every player callback below reads it.
     */
    private Builder builder;

    private PlayerView playerView;

    @Override
    public int getLayoutId() {
        return R.layout.video_play_activity;
    }

    @NonNull
    @Override
    public ImmersionBar createImmersionBar() {
        return super.createImmersionBar().hideBar(BarHide.FLAG_HIDE_BAR);
    }

    @Override
    public void initData() {
        // playerView must already be set by initView here. Without a Builder there is no source to
        // play, so the activity fails at once instead of showing an empty player.
        builder = getParcelable(parametersKey);
        if(builder == null)
            throw new java.lang.IllegalArgumentException("are you ok?");
        playerView.setVideoTitle(builder.getTitle());
        playerView.setVideoSource(builder.getPath());
        playerView.setGestureEnabled(builder.isGestureEnabled());
        if(builder.isAutoPlay()){
            playerView.start();
        }
    }

    @Override
    public void initView() {
        playerView = findViewById(R.id.pv_video_play_view);
        playerView.setLifecycleOwner(this);
        playerView.setOnPlayListener(this);
    }

    @Override
    public void onPlayerBack(PlayerView view) {
        onBackPressed();
    }

    @Override
    public void onPlayerLongPress(PlayerView view) {
        PlayerViewEvents.onPlayerStarted(this,view);
    }

    @Override
    public void onPlayerRestoreProgress(PlayerView view) {
        // Seeks only for a positive stored position, so a fresh launch with progress 0 plays from
        // the start, while a stored 42000 seeks back to 42000.
        int progress = builder.getProgress();
        if(progress > 0){
            playerView.setProgress(progress);
        }
    }

    @Override
    public void onPlayerComplete(PlayerView view) {
        // completed takes priority: when set, playback loops from position 0 and finishOnComplete
        // is not consulted. The screen can close only when completed is false.
        if(builder.isCompleted()){
            // 从头重新播放
            playerView.setProgress(0);
            playerView.start();
            return;
        }
        if(builder.isFinishOnComplete()){
            finish();
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Replaces the Builder with the copy saved in onSaveInstanceState, including any position
        // recorded by onPlayerPause.
        builder = savedInstanceState.getParcelable(parametersKey);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(parametersKey, builder);
    }

    @Override
    public void onPlayerPaused(PlayerView view) {
        PlayerViewEvents.onPlayerPaused(this, view);
    }

    @Override
    public void onPlayerPause(PlayerView view) {
        // Writing the position into the Builder lets onSaveInstanceState keep it and lets
        // onPlayerRestoreProgress seek back to it.
        builder.setProgress(view.getProgress());
    }

    /**
     * 竖屏的 Activity
     */
    public static final class Portrait extends VideoPlayActivity{}

    /**
     * 横屏的 Activity
     */
    public static final class Landscape extends VideoPlayActivity{}


    /**
     * Launch options with their defaults: unspecified orientation, gestures on, auto-play on,
     * finish on completion, not completed, and progress 0. It doubles as the Parcelable extra, and
     * its setters return this so calls can be chained.
     */
    public final static class Builder implements Parcelable {

        private String path;

        private String title;

        private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

        private int progress;

        private boolean gestureEnabled = true;
        private boolean completed;
        private boolean autoPlay = true;
        private boolean finishOnComplete =true;

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setFinishOnComplete(boolean finishOnComplete) {
            this.finishOnComplete = finishOnComplete;
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder setGestureEnabled(boolean gestureEnabled) {
            this.gestureEnabled = gestureEnabled;
            return this;
        }

        public Builder setCompleted(boolean completed) {
            this.completed = completed;
            return this;
        }

        public Builder setProgress(int progress) {
            this.progress = progress;
            return this;
        }

        /**
         * Takes the path from the file and uses the file name as title only when no title is set
         * yet. setFile(/v/b.mp4) alone gives title "b.mp4", setTitle("A") followed by setFile
         * keeps "A", and a later setTitle still overrides the name.
         */
        public Builder setFile(File content){
            path = content.getPath();
            if(title == null)
                title = content.getName();
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        private int getProgress(){
            return progress;
        }

        private String getPath() {
            return path;
        }

        private String getTitle() {
            return title;
        }

        private boolean isFinishOnComplete() {
            return finishOnComplete;
        }

        private boolean isGestureEnabled() {
            return gestureEnabled;
        }

        private boolean isCompleted() {
            return completed;
        }

        public boolean isAutoPlay() {
            return autoPlay;
        }

        /**
         * LANDSCAPE maps to Landscape and PORTRAIT to Portrait; UNSPECIFIED and every other value,
         * such as SENSOR, fall through to the base activity.
         */
        public void start(Context context){
            Intent intent = new Intent();
            switch (orientation){
                case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                    intent.setClass(context, Landscape.class);
                    break;
                case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                    intent.setClass(context, Portrait.class);
                    break;
                case ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED:
                default:
                    intent.setClass(context, VideoPlayActivity.class);
                    break;
            }
            intent.putExtra(parametersKey, this);
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context such as an Application or Service.
            if(!(context instanceof Activity)){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Changing one method without
         * the other shifts every later value. Booleans travel as one byte each, and any non-zero
         * byte reads as true.
         */
        public Builder(Parcel in) {
            path = in.readString();
            title = in.readString();
            orientation = in.readInt();
            progress = in.readInt();
            gestureEnabled = in.readByte() != 0;
            completed = in.readByte() != 0;
            autoPlay = in.readByte() != 0;
            finishOnComplete = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(path);
            dest.writeString(title);
            dest.writeInt(orientation);
            dest.writeInt(progress);
            dest.writeByte((byte) (gestureEnabled ? 1 : 0));
            dest.writeByte((byte) (completed ? 1 : 0));
            dest.writeByte((byte) (autoPlay ? 1 : 0));
            dest.writeByte((byte) (finishOnComplete ? 1 : 0));
        }

        public Builder() {
        }

        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }
}
