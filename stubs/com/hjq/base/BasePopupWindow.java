// Stand-in for AndroidProject's com.hjq.base.BasePopupWindow and its Builder (not served by any registry).
package com.hjq.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(Context context) {
        super(context);
    }

    /** Collects a popup's settings, then creates it and shows it under an anchor view. */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {

        private final Context mContext;
        private BasePopupWindow mPopupWindow;
        private View mContentView;
        private int mAnimStyle = -1;
        private int mGravity = Gravity.NO_GRAVITY;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mXOffset;
        private int mYOffset;

        public Builder(Context context) {
            mContext = context;
        }

        public Context getContext() {
            return mContext;
        }

        public Resources getResources() {
            return mContext.getResources();
        }

        public String getString(int id) {
            return mContext.getString(id);
        }

        public B setContentView(int id) {
            return setContentView(LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false));
        }

        public B setContentView(View view) {
            mContentView = view;
            if (mPopupWindow != null) mPopupWindow.setContentView(view);
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setAnimStyle(int id) {
            mAnimStyle = id;
            if (mPopupWindow != null) mPopupWindow.setAnimationStyle(id);
            return (B) this;
        }

        public B setWidth(int width) {
            mWidth = width;
            if (mPopupWindow != null) mPopupWindow.setWidth(width);
            return (B) this;
        }

        public BasePopupWindow create() {
            if (mContentView == null) throw new IllegalArgumentException("are you ok?");
            mPopupWindow = new BasePopupWindow(mContext);
            mPopupWindow.setContentView(mContentView);
            mPopupWindow.setWidth(mWidth);
            mPopupWindow.setHeight(mHeight);
            if (mAnimStyle != -1) mPopupWindow.setAnimationStyle(mAnimStyle);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            return mPopupWindow;
        }

        public void showAsDropDown(View anchor) {
            if (mPopupWindow == null) create();
            if (!mPopupWindow.isShowing()) mPopupWindow.showAsDropDown(anchor, mXOffset, mYOffset, mGravity);
        }

        public void dismiss() {
            if (mPopupWindow != null) mPopupWindow.dismiss();
        }

        public BasePopupWindow getPopupWindow() {
            return mPopupWindow;
        }
    }
}
