/*
 * Abstract base fragment that finds a TitleBar in its own root view, registers itself as that
 * bar's click listener, and can set up ImmersionBar status-bar styling. Subclasses opt in to the
 * styling by overriding needsImmersionBar; it is then applied in onViewCreated and applied again
 * in each onResume. Every VoiceRoomService getter, setter and click callback delegates to a static
 * helper in VoiceRoomServiceDefaults, passing this fragment. The ImmersionBar instance is built
 * lazily on first use and reused after that.
 */
package com.briretia.wadwzh.app;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import app.action.VoiceRoomServiceDefaults;
import app.action.VoiceRoomService;

import com.hjq.bar.TitleBar;
import com.briretia.wadwzh.R;

/**
 *    标题栏 Fragment
 */

public abstract class TitleBarFragment<A extends AppActivity> extends AppFragment<A> implements VoiceRoomService {

    /**
     * Cached lookup result; getTitleBar searches the root view again whenever this is null or
     * isLoaded() returns false.
     */
    private TitleBar mTitleBar;

    /** 状态栏沉浸 */
    private ImmersionBar mImmersionBar;

    /**
     * 获取 TitleBar
     */
    @Nullable
    @Override
    public TitleBar getTitleBar() {
        // TitleBar 为空或 isLoaded() 为 false 时，从根布局重新获取
        if (mTitleBar == null || !isLoaded()) {
            // Searches the fragment's current root view, so the result depends on getView() having
            // been created.
            mTitleBar = obtainTitleBar((ViewGroup) getView());
        }
        return mTitleBar;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only for subclasses that opted in, so status-bar settings are applied again each
        // time the fragment returns to the foreground.
        if (needsImmersionBar()) {
            // 重新初始化状态栏
            getImmersionBar().init();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 把本 Fragment 交给标题栏
        if (getTitleBar() != null) {
            // Makes onLeftClick, onRightClick and onTitleClick below receive the title bar's
            // clicks.
            getTitleBar().setOnTitleBarListener(this);
        }
        if (needsImmersionBar()) {
            getImmersionBar().init();
            // The bar is initialised first, and the title bar is then handed to ImmersionBar so
            // that it is laid out against the status bar.
            if (getTitleBar() != null) {
                ImmersionBar.setTitleBar(this, getTitleBar());
            }
        }
    }

    /**
     * 初始化沉浸式
     */
    @NonNull
    public ImmersionBar createImmersionBar() {
        // The status-bar font darkness follows the host activity's isImmersionEnabled flag, and
        // the navigation bar is set to white.
        return ImmersionBar.with(this)
                .statusBarDarkFont(isImmersionEnabled())
                .navigationBarColor(R.color.white)
                .autoDarkModeEnable(true, 0.2f);
    }

    @NonNull
    public ImmersionBar getImmersionBar() {
        // Built once per fragment instance, so an override of createImmersionBar only affects the
        // instance created on the first call.
        if (mImmersionBar == null) {
            mImmersionBar = createImmersionBar();
        }
        return mImmersionBar;
    }

    /**
     * 是否使用沉浸式
     */
    public boolean isImmersionEnabled() {
        // 取所依附 Activity 的设置
        return ((AppActivity) getAttachActivity()).isImmersionEnabled();
    }

    /**
     * Default opt-out; onViewCreated and onResume both check this before touching the
     * ImmersionBar.
     */
    public boolean needsImmersionBar() {
        // 默认不使用沉浸式
        return false;
    }

    /**
     * This and every override below pass this fragment to the matching VoiceRoomServiceDefaults
     * helper, so a behaviour change is made in that helper, not here.
     */
    @Override
    public Drawable getLeftIcon() {
        return VoiceRoomServiceDefaults.getLeftIcon(this);
    }

    @Override
    public CharSequence getLeftTitle() {
        return VoiceRoomServiceDefaults.getLeftTitle(this);
    }

    @Override
    public void setRightTitle(int resId) {
        VoiceRoomServiceDefaults.setRightTitle(this, resId);
    }

    @Override
    public void setLeftIcon(int resId) {
        VoiceRoomServiceDefaults.setLeftIcon(this, resId);
    }

    @Override
    public void setRightIcon(int resId) {
        VoiceRoomServiceDefaults.setRightIcon(this, resId);
    }

    @Override
    public CharSequence getRightTitle() {
        return VoiceRoomServiceDefaults.getRightTitle(this);
    }

    @Override
    public void setRightTitle(CharSequence text) {
        VoiceRoomServiceDefaults.setRightTitle(this, text);
    }

    @Override
    public Drawable getRightIcon() {
        return VoiceRoomServiceDefaults.getRightIcon(this);
    }

    @Override
    public void setLeftTitle(int resId) {
        VoiceRoomServiceDefaults.setLeftTitle(this, resId);
    }

    @Override
    public void setLeftIcon(Drawable icon) {
        VoiceRoomServiceDefaults.setLeftIcon(this, icon);
    }

    @Override
    public void onLeftClick(View v) {
        VoiceRoomServiceDefaults.onLeftClick(this, v);
    }

    @Override
    public void onRightClick(View v) {
        VoiceRoomServiceDefaults.onRightClick(this, v);
    }

    @Override
    public void onTitleClick(View v) {
        VoiceRoomServiceDefaults.onTitleClick(this, v);
    }

    @Override
    public void setRightIcon(Drawable icon) {
        VoiceRoomServiceDefaults.setRightIcon(this, icon);
    }

    @Override
    public TitleBar obtainTitleBar(ViewGroup group) {
        // getTitleBar uses this lookup, so the helper decides how the TitleBar is located inside
        // the given group.
        return VoiceRoomServiceDefaults.obtainTitleBar(this, group);
    }

    @Override
    public void setTitle(int id) {
        VoiceRoomServiceDefaults.setTitle(this, id);
    }

    @Override
    public void setTitle(CharSequence title) {
        VoiceRoomServiceDefaults.setTitle(this, title);
    }

    @Override
    public void setLeftTitle(CharSequence hint) {
        VoiceRoomServiceDefaults.setLeftTitle(this, hint);
    }
}
