package com.briretia.wadwzh.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Locale;

/**
 *    desc   : 视频播放控件：VideoView 加上标题栏（返回、标题）和控制栏（播放/暂停、进度、时长）。
 *             单击显示/隐藏控制栏，双击播放/暂停，长按交给监听；跟随生命周期暂停和释放
 */
public final class PlayerView extends FrameLayout implements LifecycleEventObserver, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SeekBar.OnSeekBarChangeListener {

    /** 播放器事件的接收方 */
    public interface PlayerViewState {}

    public interface OnPlayListener extends PlayerViewState {
        /** 点了返回 */
        void onPlayerBack(PlayerView view);

        /** 长按画面（开启手势时） */
        void onPlayerLongPress(PlayerView view);

        /** 视频已准备好，可恢复上次的进度 */
        void onPlayerRestoreProgress(PlayerView view);

        /** 播放完毕 */
        void onPlayerComplete(PlayerView view);

        /** 用户点了暂停 */
        void onPlayerPaused(PlayerView view);

        /** 界面进入后台而暂停 */
        void onPlayerPause(PlayerView view);
    }

    /** 毫秒转成 mm:ss，满一小时为 h:mm:ss */
    public static String formatTime(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        return seconds >= 3600 ? String.format(Locale.getDefault(), "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    private final VideoView mVideoView;
    private final View mTopBar;
    private final View mBottomBar;
    private final TextView mTitleView;
    private final ImageView mPlayView;
    private final TextView mPlayTimeView;
    private final TextView mTotalTimeView;
    private final SeekBar mSeekBar;
    private final GestureDetector mGestureDetector;
    private OnPlayListener mListener;
    private LifecycleOwner mLifecycleOwner;
    private boolean mGestureEnabled = true;

    /** 播放中每秒刷新一次进度 */
    private final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            int position = mVideoView.getCurrentPosition();
            mPlayTimeView.setText(formatTime(position));
            mSeekBar.setProgress(position);
            if (mVideoView.isPlaying()) postDelayed(this, 1000);
        }
    };

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnErrorListener(this);

        LinearLayout top = bar(Gravity.TOP);
        TextView backView = text("〈");
        backView.setOnClickListener(v -> {
            if (mListener != null) mListener.onPlayerBack(this);
        });
        top.addView(backView);
        mTitleView = text(null);
        top.addView(mTitleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTopBar = top;

        LinearLayout bottom = bar(Gravity.BOTTOM);
        mPlayView = new ImageView(context);
        mPlayView.setImageResource(android.R.drawable.ic_media_play);
        mPlayView.setOnClickListener(v -> togglePlay());
        bottom.addView(mPlayView);
        mPlayTimeView = text(formatTime(0));
        bottom.addView(mPlayTimeView);
        mSeekBar = new SeekBar(context);
        mSeekBar.setOnSeekBarChangeListener(this);
        bottom.addView(mSeekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTotalTimeView = text(formatTime(0));
        bottom.addView(mTotalTimeView);
        mBottomBar = bottom;

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                int visibility = mTopBar.getVisibility() == VISIBLE ? GONE : VISIBLE;
                mTopBar.setVisibility(visibility);
                mBottomBar.setVisibility(visibility);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                togglePlay();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mGestureEnabled && mListener != null) mListener.onPlayerLongPress(PlayerView.this);
            }
        });
    }

    private LinearLayout bar(int gravity) {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return bar;
    }

    private TextView text(CharSequence text) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setPadding(12, 0, 12, 0);
        view.setSingleLine();
        view.setText(text);
        return view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setVideoTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setVideoSource(String path) {
        mVideoView.setVideoPath(path);
    }

    public void setGestureEnabled(boolean enabled) {
        mGestureEnabled = enabled;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        mListener = listener;
    }

    /** 跟随界面的生命周期：进入后台暂停，销毁时释放 */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (mLifecycleOwner != null) mLifecycleOwner.getLifecycle().removeObserver(this);
        mLifecycleOwner = owner;
        owner.getLifecycle().addObserver(this);
    }

    public void start() {
        mVideoView.start();
        mPlayView.setImageResource(android.R.drawable.ic_media_pause);
        removeCallbacks(mRefreshRunnable);
        post(mRefreshRunnable);
    }

    private void pause() {
        mVideoView.pause();
        mPlayView.setImageResource(android.R.drawable.ic_media_play);
        removeCallbacks(mRefreshRunnable);
    }

    /** 播放位置，毫秒 */
    public int getProgress() {
        return mVideoView.getCurrentPosition();
    }

    public void setProgress(int progress) {
        mVideoView.seekTo(progress);
        mSeekBar.setProgress(progress);
        mPlayTimeView.setText(formatTime(progress));
    }

    private void togglePlay() {
        if (mVideoView.isPlaying()) {
            pause();
            if (mListener != null) mListener.onPlayerPaused(this);
        } else {
            start();
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        int duration = mVideoView.getDuration();
        mSeekBar.setMax(duration);
        mTotalTimeView.setText(formatTime(duration));
        if (mListener != null) mListener.onPlayerRestoreProgress(this);
        removeCallbacks(mRefreshRunnable);
        post(mRefreshRunnable);
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        mPlayView.setImageResource(android.R.drawable.ic_media_play);
        removeCallbacks(mRefreshRunnable);
        mTopBar.setVisibility(VISIBLE);
        mBottomBar.setVisibility(VISIBLE);
        if (mListener != null) mListener.onPlayerComplete(this);
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        mPlayView.setImageResource(android.R.drawable.ic_media_play);
        removeCallbacks(mRefreshRunnable);
        mTitleView.setText("视频播放失败");
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) setProgress(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (mVideoView.isPlaying()) pause();
            if (mListener != null) mListener.onPlayerPause(this);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            removeCallbacks(mRefreshRunnable);
            mVideoView.stopPlayback();
            source.getLifecycle().removeObserver(this);
        }
    }
}
