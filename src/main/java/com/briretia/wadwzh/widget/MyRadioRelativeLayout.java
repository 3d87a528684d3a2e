package com.briretia.wadwzh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that reports a horizontal swipe across it (children still get their taps).
 */
public class MyRadioRelativeLayout extends RelativeLayout {

    public interface OnSlideListener {
        void onSlideLeft();

        void onSlideRight();
    }

    private OnSlideListener mSetOnSlideListener;
    private float downX, downY;
    private final int touchSlop;

    public MyRadioRelativeLayout(Context context) {
        this(context, null);
    }

    public MyRadioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setmSetOnSlideListener(OnSlideListener listener) {
        mSetOnSlideListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // A mostly horizontal move beyond the slop is a swipe: take the rest of the gesture.
            return isSwipe(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (isSwipe(ev) && mSetOnSlideListener != null) {
                    if (ev.getX() < downX) {
                        mSetOnSlideListener.onSlideLeft();
                    } else {
                        mSetOnSlideListener.onSlideRight();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private boolean isSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX), dy = Math.abs(ev.getY() - downY);
        return dx > touchSlop && dx > dy;
    }
}
