// Stand-in for AndroidProject's com.hjq.base.BaseDialog and its Builder (not served by any registry).
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;

public class BaseDialog extends AppCompatDialog implements LifecycleOwner, DialogInterface.OnShowListener,
        DialogInterface.OnDismissListener {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);
    private final List<OnShowListener> mShowListeners = new ArrayList<>();

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        super.setOnShowListener(this);
        super.setOnDismissListener(this);
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public void addOnShowListener(OnShowListener l) {
        mShowListeners.add(l);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return HANDLER.postAtTime(r, this, SystemClock.uptimeMillis() + Math.max(delayMillis, 0));
    }

    @Override
    public void onShow(DialogInterface dialog) {
        for (OnShowListener l : new ArrayList<>(mShowListeners)) l.onShow(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        HANDLER.removeCallbacksAndMessages(this);
    }

    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    /** Collects a dialog's settings, then creates and shows it. */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements View.OnClickListener {

        private final Context mContext;
        private BaseDialog mDialog;
        private View mContentView;
        private int mAnimStyle = -1;
        private int mGravity = Gravity.NO_GRAVITY;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private boolean mBackgroundDimEnabled = true;
        private final List<OnShowListener> mShowListeners = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        public Context getContext() {
            return mContext;
        }

        public Activity getActivity() {
            Context context = mContext;
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) return (Activity) context;
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }

        public String getString(int id) {
            return mContext.getString(id);
        }

        public int getColor(int id) {
            return androidx.core.content.ContextCompat.getColor(mContext, id);
        }

        public android.content.res.Resources getResources() {
            return mContext.getResources();
        }

        public <S> S getSystemService(Class<S> serviceClass) {
            return androidx.core.content.ContextCompat.getSystemService(mContext, serviceClass);
        }

        public B setContentView(int id) {
            return setContentView(LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false));
        }

        public B setContentView(View view) {
            mContentView = view;
            if (isCreated()) {
                mDialog.setContentView(view);
                return (B) this;
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null && mWidth == ViewGroup.LayoutParams.WRAP_CONTENT && mHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                mWidth = params.width;
                mHeight = params.height;
            }
            if (params instanceof FrameLayout.LayoutParams && mGravity == Gravity.NO_GRAVITY) {
                mGravity = ((FrameLayout.LayoutParams) params).gravity;
            }
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            if (isCreated()) mDialog.getWindow().setGravity(gravity);
            return (B) this;
        }

        public B setWidth(int width) {
            mWidth = width;
            if (isCreated()) applyWindow(mDialog.getWindow());
            return (B) this;
        }

        public B setAnimStyle(int id) {
            mAnimStyle = id;
            if (isCreated()) mDialog.getWindow().setWindowAnimations(id);
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            if (isCreated()) mDialog.setCancelable(cancelable);
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            if (isCreated() && mCancelable) mDialog.setCanceledOnTouchOutside(cancel);
            return (B) this;
        }

        public B setBackgroundDimEnabled(boolean enabled) {
            mBackgroundDimEnabled = enabled;
            if (isCreated()) applyWindow(mDialog.getWindow());
            return (B) this;
        }

        public B addOnShowListener(OnShowListener l) {
            if (isCreated()) mDialog.addOnShowListener(l); else mShowListeners.add(l);
            return (B) this;
        }

        public void setOnClickListener(int... ids) {
            for (int id : ids) findViewById(id).setOnClickListener(this);
        }

        public void setOnClickListener(View... views) {
            for (View v : views) v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }

        public <V extends View> V findViewById(int id) {
            if (mContentView == null) throw new IllegalStateException("are you ok?");
            return mContentView.findViewById(id);
        }

        /** Builds the dialog once from the collected settings. */
        public BaseDialog create() {
            if (mContentView == null) throw new IllegalArgumentException("are you ok?");
            if (isShowing()) dismiss();
            if (mGravity == Gravity.NO_GRAVITY) mGravity = Gravity.CENTER;
            mDialog = createDialog(mContext, 0);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            if (mCancelable) mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            for (OnShowListener l : mShowListeners) mDialog.addOnShowListener(l);
            applyWindow(mDialog.getWindow());
            return mDialog;
        }

        protected BaseDialog createDialog(Context context, int themeId) {
            return new BaseDialog(context, themeId);
        }

        private void applyWindow(Window window) {
            if (window == null) return;
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
            if (mAnimStyle != -1) window.setWindowAnimations(mAnimStyle);
            window.setGravity(mGravity);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = mWidth;
            params.height = mHeight;
            window.setAttributes(params);
            if (mBackgroundDimEnabled) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(0.5f);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }

        public void show() {
            Activity activity = getActivity();
            if (activity != null && (activity.isFinishing() || activity.isDestroyed())) return;
            if (!isCreated()) create();
            if (isShowing()) return;
            mDialog.show();
        }

        public void dismiss() {
            if (mDialog != null) mDialog.dismiss();
        }

        public boolean isCreated() {
            return mDialog != null;
        }

        public boolean isShowing() {
            return mDialog != null && mDialog.isShowing();
        }

        public BaseDialog getDialog() {
            return mDialog;
        }

        public boolean post(Runnable r) {
            return postDelayed(r, 0);
        }

        public boolean postDelayed(Runnable r, long delayMillis) {
            if (isShowing()) return mDialog.postDelayed(r, delayMillis);
            return HANDLER.postDelayed(r, Math.max(delayMillis, 0));
        }

        public void startActivity(Class<? extends Activity> clazz) {
            startActivity(new Intent(mContext, clazz));
        }

        public void startActivity(Intent intent) {
            if (!(mContext instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }

        public void showKeyboard(View view) {
            if (view == null) return;
            InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }

    }
}
