// Stand-in for AndroidProject's com.hjq.base.BaseFragment (not served by any registry).
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;


/** Inflates getLayoutId(), then on first resume runs initView() and initData(). */
public abstract class BaseFragment<A extends BaseActivity> extends Fragment implements View.OnClickListener {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private A mActivity;
    private View mView;
    private boolean mLoading;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mLoading = false;
        if (getLayoutId() > 0) {
            mView = inflater.inflate(getLayoutId(), container, false);
        } else {
            mView = null;
        }
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLoading = false;
        HANDLER.removeCallbacksAndMessages(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mLoading) {
            mLoading = true;
            initFragment();
        }
    }

    protected void initFragment() {
        initView();
        initData();
    }

    /** Whether initView/initData have run for the current view. */
    public boolean isLoaded() {
        return mLoading;
    }

    @Nullable
    @Override
    public View getView() {
        return mView;
    }

    public A getAttachActivity() {
        return mActivity;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public <V extends View> V findViewById(int id) {
        return mView.findViewById(id);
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
        startActivity(new Intent(getContext(), clazz));
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return HANDLER.postAtTime(r, this, SystemClock.uptimeMillis() + Math.max(delayMillis, 0));
    }

    @Nullable
    public Bundle getBundle() {
        return getArguments();
    }

    public String getString(String name) {
        Bundle b = getBundle();
        return b == null ? null : b.getString(name);
    }

}
