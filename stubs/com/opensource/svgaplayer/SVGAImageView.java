// Stand-in for SVGAPlayer's SVGAImageView: shows the placeholder drawable and "plays" one pass
// of the movie's length, then reports onFinished through the callback so queues move on.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {
    public enum FillMode { Backward, Forward, Clear }

    private SVGACallback callback;
    private boolean animating;
    private final Runnable end = () -> {
        animating = false;
        if (callback != null) callback.onFinished();
    };

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        if (!(getDrawable() instanceof SVGADrawable)) return;
        SVGAVideoEntity v = ((SVGADrawable) getDrawable()).getVideoItem();
        removeCallbacks(end);
        animating = true;
        postDelayed(end, 1000L * v.getFrames() / v.getFPS());
    }

    public void stepToFrame(int frame, boolean andPlay) {
        if (callback != null && getDrawable() instanceof SVGADrawable) {
            SVGAVideoEntity v = ((SVGADrawable) getDrawable()).getVideoItem();
            callback.onStep(frame, (frame + 1) / (double) v.getFrames());
        }
        if (andPlay) startAnimation();
    }

    public void stopAnimation() {
        removeCallbacks(end);
        animating = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
