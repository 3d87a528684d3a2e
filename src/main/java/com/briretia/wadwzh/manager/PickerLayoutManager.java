package com.briretia.wadwzh.manager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager of a picker column: a vertical list whose rows snap; the picked position is the
 * last one scrolled to, or the snapped row once a scroll comes to rest.
 */
public final class PickerLayoutManager extends LinearLayoutManager {

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private RecyclerView recyclerView;
    private OnPickerScrollListener listener;
    private int position;

    private PickerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
    }

    /** Once rows are laid out, pads the list by half its height so every row can reach the middle. */
    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (recyclerView == null || getChildCount() == 0 || recyclerView.getPaddingTop() > 0) {
            return;
        }
        int padding = (getHeight() - getChildAt(0).getHeight()) / 2;
        if (padding > 0) {
            recyclerView.post(() -> {
                recyclerView.setClipToPadding(false);
                recyclerView.setPadding(0, padding, 0, padding);
                scrollToPosition(position);
            });
        }
    }

    /** Puts the row at the top of the padded area, i.e. in the middle. */
    @Override
    public void scrollToPosition(int position) {
        this.position = position;
        super.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View snapView = snapHelper.findSnapView(this);
        if (snapView != null) {
            position = getPosition(snapView);
        }
        if (listener != null) {
            listener.onPickerScrolled(recyclerView, position);
        }
    }

    public int getCurrentPosition() {
        return position;
    }

    public void setOnPickerScrollListener(OnPickerScrollListener listener) {
        this.listener = listener;
    }

    public interface OnPickerScrollListener {
        void onPickerScrolled(RecyclerView recyclerView, int position);
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public PickerLayoutManager build() {
            return new PickerLayoutManager(context);
        }
    }
}
