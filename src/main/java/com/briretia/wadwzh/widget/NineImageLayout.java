package com.briretia.wadwzh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.adapter.ViewAdapter;

/**
 *    desc   : 九宫格图片：最多 9 张，4 张排成两列，其余三列的方格；只有 1 张时按图片比例显示
 */
public final class NineImageLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private final int mSpacing;

    public NineImageLayout(Context context) {
        this(context, null);
    }

    public NineImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (5 * getResources().getDisplayMetrics().density);
    }

    /**
     * 按适配器重建格子：adapter.getItemViewType() 是图片张数，每格 createView 后 bindView，点按交给 onChildClick
     */
    public void setAdapter(ViewAdapter adapter) {
        removeAllViews();
        int count = Math.min(adapter.getItemViewType(), MAX_COUNT);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < count; i++) {
            View child = adapter.createView(inflater, this, adapter.getItemViewType());
            int position = i;
            child.setOnClickListener(v -> adapter.onChildClick(position, v));
            addView(child);
            adapter.bindView(child, i);
        }
    }

    /**
     * 只有一张图时按图片的宽高定格子大小：长边占本控件宽度的 2/3，另一边按比例
     */
    public void setSingleImageSize(int imageWidth, int imageHeight, View view) {
        int max = getWidth() > 0 ? getWidth() * 2 / 3 : getResources().getDisplayMetrics().widthPixels / 2;
        if (imageWidth <= 0 || imageHeight <= 0) return;
        float scale = (float) max / Math.max(imageWidth, imageHeight);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = Math.round(imageWidth * scale);
        params.height = Math.round(imageHeight * scale);
        view.setLayoutParams(params);
    }

    private int columns() {
        return getChildCount() == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 1) {
            View child = getChildAt(0);
            measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            setMeasuredDimension(width, child.getMeasuredHeight());
            return;
        }
        int cell = (width - mSpacing * 2) / 3;
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        int rows = (count + columns() - 1) / columns();
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * mSpacing);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = i % columns() * (child.getMeasuredWidth() + mSpacing);
            int top = i / columns() * (child.getMeasuredHeight() + mSpacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
