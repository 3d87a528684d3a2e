// Stand-in for com.hjq.xtoast.XToast (XToast library; not served by any registry):
// a small floating window added over an activity through its WindowManager.
package com.hjq.xtoast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

@SuppressWarnings("unchecked")
public class XToast<X extends XToast<?>> {

    private final Activity mActivity;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private final FrameLayout mDecorView;
    private final Runnable mCancelRunnable = this::cancel;
    private boolean mShowing;
    private int mDuration;

    public XToast(Activity activity) {
        mActivity = activity;
        mWindowManager = activity.getWindowManager();
        mDecorView = new FrameLayout(activity);
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        mParams.gravity = Gravity.CENTER;
        mParams.windowAnimations = android.R.style.Animation_Toast;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    }

    public X setContentView(int id) {
        mDecorView.removeAllViews();
        LayoutInflater.from(mActivity).inflate(id, mDecorView, true);
        return update();
    }

    public X setGravity(int gravity) {
        mParams.gravity = gravity;
        return update();
    }

    public X setXOffset(int px) {
        mParams.x = px;
        return update();
    }

    public X setYOffset(int px) {
        mParams.y = px;
        return update();
    }

    public X setAnimStyle(int id) {
        mParams.windowAnimations = id;
        return update();
    }

    /** Milliseconds the window stays after show(); 0 keeps it until cancel(). */
    public X setDuration(int duration) {
        mDuration = duration;
        return (X) this;
    }

    /** Whether touches outside the window go on to the windows below. */
    public X setOutsideTouchable(boolean touchable) {
        if (touchable) mParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        else mParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        return update();
    }

    /** Lets the user move the window by dragging it. */
    @SuppressLint("ClickableViewAccessibility")
    public X setDraggable() {
        mDecorView.setOnTouchListener(new View.OnTouchListener() {
            private float mDownX, mDownY;
            private int mStartX, mStartY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        int[] location = new int[2];
                        mDecorView.getLocationOnScreen(location);
                        mParams.gravity = Gravity.TOP | Gravity.START;
                        mStartX = location[0];
                        mStartY = location[1];
                        mDownX = event.getRawX();
                        mDownY = event.getRawY();
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        mParams.x = mStartX + (int) (event.getRawX() - mDownX);
                        mParams.y = mStartY + (int) (event.getRawY() - mDownY);
                        update();
                        return false;
                    default:
                        return false;
                }
            }
        });
        return (X) this;
    }

    public X setText(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
        return (X) this;
    }

    public <V extends View> X setOnClickListener(int id, OnClickListener<V> listener) {
        View view = findViewById(id);
        view.setClickable(true);
        view.setOnClickListener(v -> listener.onClick(this, (V) v));
        return (X) this;
    }

    public <V extends View> V findViewById(int id) {
        return mDecorView.findViewById(id);
    }

    public X show() {
        if (mActivity.isFinishing() || mActivity.isDestroyed()) return (X) this;
        if (!mShowing) {
            mWindowManager.addView(mDecorView, mParams);
            mShowing = true;
        }
        if (mDuration > 0) {
            mDecorView.removeCallbacks(mCancelRunnable);
            mDecorView.postDelayed(mCancelRunnable, mDuration);
        }
        return (X) this;
    }

    public X cancel() {
        mDecorView.removeCallbacks(mCancelRunnable);
        if (mShowing) {
            mShowing = false;
            try {
                mWindowManager.removeViewImmediate(mDecorView);
            } catch (IllegalArgumentException ignored) {
                // already removed with its activity
            }
        }
        return (X) this;
    }

    private X update() {
        if (mShowing) mWindowManager.updateViewLayout(mDecorView, mParams);
        return (X) this;
    }

    public interface OnClickListener<V extends View> {
        void onClick(XToast<?> toast, V view);
    }
}
