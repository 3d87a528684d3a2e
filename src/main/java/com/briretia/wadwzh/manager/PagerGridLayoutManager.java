package com.briretia.wadwzh.manager;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows × columns, filled row by row; pages sit side by side
 * (orientation 1, horizontal) or one under another (0, vertical) and scroll by the page
 * (see PagerGridSnapHelper). A wrap_content list is as tall as one page of rows.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int columns;
    private final int orientation;
    /** Scrolled distance along the paging axis, in pixels. */
    private int offset;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
        this.orientation = orientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec), height = View.MeasureSpec.getSize(heightSpec);
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY) {
            int rowHeight = 0;
            if (state.getItemCount() > 0) {
                View child = recycler.getViewForPosition(0);
                child.measure(View.MeasureSpec.makeMeasureSpec(width / columns, View.MeasureSpec.EXACTLY), getChildMeasureSpec(0, View.MeasureSpec.UNSPECIFIED, 0, child.getLayoutParams().height, true));
                rowHeight = child.getMeasuredHeight();
                recycler.recycleView(child);
            }
            int wanted = rowHeight * rows + getPaddingTop() + getPaddingBottom();
            height = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    private int perPage() {
        return rows * columns;
    }

    /** Length of one page along the paging axis. */
    int pageLength() {
        return orientation == HORIZONTAL ? getWidth() : getHeight();
    }

    int pageCount() {
        return (getItemCount() + perPage() - 1) / perPage();
    }

    int getOffset() {
        return offset;
    }

    int pageOf(int position) {
        return position / perPage();
    }

    int firstPositionOfPage(int page) {
        return page * perPage();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        offset = Math.max(0, Math.min(offset, maxOffset()));
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
    }

    /** Attaches the items of the pages that show at the current offset. */
    private void fill(RecyclerView.Recycler recycler) {
        int length = pageLength();
        if (getItemCount() == 0 || length <= 0) {
            return;
        }
        int itemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / columns;
        int itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        int firstPage = offset / length, lastPage = Math.min(pageCount() - 1, (offset + length - 1) / length);
        for (int page = firstPage; page <= lastPage; page++) {
            int end = Math.min(getItemCount(), firstPositionOfPage(page + 1));
            for (int position = firstPositionOfPage(page); position < end; position++) {
                int index = position - firstPositionOfPage(page);
                int left = getPaddingLeft() + index % columns * itemWidth;
                int top = getPaddingTop() + index / columns * itemHeight;
                if (orientation == HORIZONTAL) {
                    left += page * length - offset;
                } else {
                    top += page * length - offset;
                }
                View child = recycler.getViewForPosition(position);
                addView(child);
                child.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY));
                layoutDecorated(child, left, top, left + itemWidth, top + itemHeight);
            }
        }
    }

    private int maxOffset() {
        return Math.max(0, (pageCount() - 1) * pageLength());
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        int target = Math.max(0, Math.min(offset + delta, maxOffset()));
        int consumed = target - offset;
        offset = target;
        removeAndRecycleAllViews(recycler);
        fill(recycler);
        return consumed;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        offset = pageOf(position) * pageLength();
        requestLayout();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int direction = Integer.signum(pageOf(targetPosition) * pageLength() - offset);
        return orientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    /** Distance from the current offset to the start of the given item's page. */
    int[] distanceToPage(int position) {
        int distance = pageOf(position) * pageLength() - offset;
        return orientation == HORIZONTAL ? new int[]{distance, 0} : new int[]{0, distance};
    }
}
