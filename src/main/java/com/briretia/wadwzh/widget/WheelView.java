package com.briretia.wadwzh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text rows: offset blank rows pad both ends, so 2 * offset + 1 rows show and the
 * middle one is the selection. When scrolling stops the wheel snaps to a row and reports it.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout rows;
    private final List<String> items = new ArrayList<>();
    private final int itemHeight;
    private final Runnable settle = this::settle;
    private int offset = 1;
    private int selectedIndex;
    private boolean touching;
    private boolean scrollPending;
    private String type = "";
    private OnWheelViewListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        setVerticalScrollBarEnabled(false);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setOffset(int offset) {
        this.offset = offset;
        build();
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        build();
    }

    /** The suffix shown after each item (e.g. "cm"); the reported item is without it. */
    public void setType(String type) {
        this.type = type == null ? "" : type;
        build();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    public void setSeletion(int position) {
        selectedIndex = Math.max(0, Math.min(position, items.size() - 1));
        scrollPending = true;
        requestLayout();
        post(this::report);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (scrollPending) {
            scrollPending = false;
            scrollTo(0, selectedIndex * itemHeight);
        }
    }

    private void build() {
        rows.removeAllViews();
        for (int i = -offset; i < items.size() + offset; i++) {
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setTextSize(18);
            row.setText(i >= 0 && i < items.size() ? items.get(i) + type : "");
            rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        touching = ev.getAction() != MotionEvent.ACTION_UP && ev.getAction() != MotionEvent.ACTION_CANCEL;
        if (!touching) {
            removeCallbacks(settle);
            postDelayed(settle, 100);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        removeCallbacks(settle);
        postDelayed(settle, 100);
    }

    /** Snaps to the nearest row once the scroll is at rest, then reports it. */
    private void settle() {
        if (touching || items.isEmpty()) {
            return;
        }
        int index = Math.max(0, Math.min(Math.round(getScrollY() / (float) itemHeight), items.size() - 1));
        if (getScrollY() != index * itemHeight) {
            smoothScrollTo(0, index * itemHeight);
            return;
        }
        selectedIndex = index;
        report();
    }

    private void report() {
        if (listener != null && selectedIndex < items.size()) {
            listener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }
}
