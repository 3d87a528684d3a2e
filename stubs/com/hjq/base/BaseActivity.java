// Stand-in for AndroidProject's com.hjq.base.BaseActivity (not served by any registry).
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /** Receives the result of {@link #startActivityForResult(Intent, OnActivityCallback)}. */
    public interface OnActivityCallback {
        void onActivityResult(int resultCode, @Nullable Intent data);
    }

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private final SparseArray<OnActivityCallback> mActivityCallbacks = new SparseArray<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();
    }

    protected void initActivity() {
        initLayout();
        initView();
        initData();
    }

    protected void initLayout() {
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /** Loads the screen's data; ChatActivity has none, so the default does nothing. */
    protected void initData() {
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    /** The root of the content view, where a title bar is looked for. */
    public ViewGroup getTitleBarViewGroup() {
        return findViewById(android.R.id.content);
    }

    public Activity getTitleBarContext() {
        return this;
    }

    @Override
    public void onClick(View view) {
    }

    public void setOnClickListener(int... ids) {
        for (int id : ids) {
            View v = findViewById(id);
            if (v != null) v.setOnClickListener(this);
        }
    }

    public void setOnClickListener(View... views) {
        for (View v : views) {
            if (v != null) v.setOnClickListener(this);
        }
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        int requestCode = (mActivityCallbacks.size() + 1) << 8 & 0xFFFF;
        mActivityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        OnActivityCallback callback = mActivityCallbacks.get(requestCode);
        if (callback != null) {
            mActivityCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public boolean post(Runnable r) {
        return postDelayed(r, 0);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return HANDLER.postAtTime(r, this, android.os.SystemClock.uptimeMillis() + Math.max(delayMillis, 0));
    }

    public void removeCallbacks() {
        HANDLER.removeCallbacksAndMessages(this);
    }

    @Override
    protected void onDestroy() {
        removeCallbacks();
        super.onDestroy();
    }

    @Nullable
    public Bundle getBundle() {
        return getIntent().getExtras();
    }

    public String getString(String name) {
        Bundle b = getBundle();
        return b == null ? null : b.getString(name);
    }

    public int getInt(String name) {
        return getInt(name, 0);
    }

    public int getInt(String name, int defaultValue) {
        Bundle b = getBundle();
        return b == null ? defaultValue : b.getInt(name, defaultValue);
    }

    public boolean getBoolean(String name) {
        Bundle b = getBundle();
        return b != null && b.getBoolean(name);
    }

    public <P extends Parcelable> P getParcelable(String name) {
        Bundle b = getBundle();
        return b == null ? null : b.getParcelable(name);
    }

    @SuppressWarnings("unchecked")
    public <S extends Serializable> S getSerializable(String name) {
        Bundle b = getBundle();
        return b == null ? null : (S) b.getSerializable(name);
    }

    public void hideKeyboard(View view) {
        if (view == null) return;
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void toast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void toast(int id) {
        toast(getText(id));
    }

    public void toast(Object object) {
        toast(String.valueOf(object));
    }

}
