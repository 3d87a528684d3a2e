/*
 * Wraps ViewPager so that touch paging stays off until setScanScroll(true). While it is off, both
 * touch methods return false, so the pager neither intercepts nor consumes swipes.
 */
package com.briretia.wadwzh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    //是否可以进行滑动
    private boolean scanScrollEnabled = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scanScrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scanScrollEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    /**
     * Takes effect on the next touch event.
     */
    public void setScanScroll(boolean isCanScroll) {
        scanScrollEnabled = isCanScroll;
    }
}
