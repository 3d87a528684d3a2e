/*
 * Drives a tab strip in a RecyclerView: each string item becomes a tab drawn by one of two holder
 * styles, fixed for the whole adapter by the constructor's view type. A tap goes through
 * onItemClick, which asks the optional OnTabSelectListener before moving selectedPosition and
 * rebinding. Every bind compares its position with that shared selection to mark the title and
 * show the underline. With sliding on, the grid's span count equals the item count, so
 * LayoutRefreshObserver rebuilds the layout manager when items change, and it also shifts the
 * selection when items are removed.
 */
package com.briretia.wadwzh.ui.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;

/**
 * 页签条目适配器
 */
public final class TabAdapter extends AppAdapter<String>
        implements BaseAdapter.OnItemClickListener {

    /**
     * Values for the viewType constructor argument; onCreateViewHolder maps 1 to DesignViewHolder
     * and 2 to SlidingViewHolder.
     */
    public static final int TYPE_DESIGN = 1;
    public static final int TYPE_SLIDING = 2;

    /**
     * Returned by getItemViewType for every position, so all holders in one adapter share one
     * style.
     */
    private final int viewType;
    /**
     * When true, tabs split the width in a one-row grid and each holder stretches to match its
     * parent; when false, tabs scroll in a horizontal linear list.
     */
    private final boolean sliding;

    /**
     * Optional gate on tab changes; while null, every click on another tab selects it.
     */
    @Nullable
    private OnTabSelectListener listener;

    /**
     * Index of the highlighted tab, starting at the first item; both holders read it on bind and
     * the observer adjusts it on removal.
     */
    private int selectedPosition = 0;

    /**
     * Defaults to the design style with sliding on.
     */
    public TabAdapter(Context context) {
        this(context, TYPE_DESIGN, true);
    }
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Registers itself as the click listener and attaches the observer, so selection and layout
     * follow taps and data changes without outside wiring.
     */
    public TabAdapter(Context context, int viewType, boolean sliding) {
        super(context);
        this.viewType = viewType;
        this.sliding = sliding;
        setOnItemClickListener(this);
        registerAdapterDataObserver(new LayoutRefreshObserver());
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    /**
     * With sliding on, builds a vertical grid with one column per item so all tabs share one row;
     * for example five tabs give five spans. An empty list would give zero spans, which
     * GridLayoutManager rejects, so the count is raised to one. Otherwise a horizontal
     * LinearLayoutManager lets the tabs scroll.
     */
    @Override
    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        if (sliding) {
            int spanCount = getCount();
            if (spanCount < 1) {
                spanCount = 1;
            }
            return new GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false);
        }
        return new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
    }

    /**
     * Clears the item animator so selection rebinds do not run RecyclerView's default change
     * animation; the sliding holder animates its own text size instead.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.setItemAnimator(null);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_DESIGN:
                return new DesignViewHolder();
            case TYPE_SLIDING:
                return new SlidingViewHolder();
            default:
                throw new IllegalArgumentException("are you ok?");
        }
    }

    /**
     * Taps on the current tab do nothing. Without a listener the tap selects at once; with one,
     * the selection moves only if onTabSelect returns true. The whole list is rebound, since both
     * the old and new tabs change look.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        if (selectedPosition == position) {
            return;
        }

        if (listener == null) {
            this.selectedPosition = position;
            notifyDataSetChanged();
            return;
        }

        if (listener.onTabSelect(recyclerView, position)) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * 刷新布局管理器
     */
    public final class LayoutRefreshObserver extends RecyclerView.AdapterDataObserver {

        /**
         * Only the grid depends on the item count, so linear mode is left alone, and before
         * attachment getRecyclerView gives null with nothing to refresh. Setting a fresh manager
         * picks up the new span count.
         */
        private  void refreshLayoutManager() {
            if (!sliding) {
                return;
            }
            RecyclerView recyclerView = getRecyclerView();
            if (recyclerView == null) {
                return;
            }

            recyclerView.setLayoutManager(generateDefaultLayoutManager(getContext()));
        }

        /**
         * A full change may alter the count, so the grid is rebuilt; the notifyDataSetChanged in
         * onItemClick lands here too, so in grid mode each tab change also replaces the layout
         * manager.
         */
        @Override
        public void onChanged() {
            refreshLayoutManager();
        }

        /**
         * Range changes keep the count, so both overloads leave the grid as it is.
         */
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {}

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {}

        /**
         * Insertions raise the count, so spans are recomputed; the selected index is not shifted
         * here.
         */
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refreshLayoutManager();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refreshLayoutManager();
            // A selection after the removed range shifts back by itemCount; a selection inside it
            // moves to positionStart, kept within the remaining items. For example, removing 2
            // items starting at 1 moves a selection of 4 to 2.
            int selected = getSelectedPosition();
            if (selected >= positionStart + itemCount) {
                setSelectedPosition(selected - itemCount);
            } else if (selected >= positionStart) {
                // If the list is now empty, getCount() - 1 is -1, min gives -1 and max lifts it to
                // 0.
                setSelectedPosition(Math.max(0, Math.min(positionStart, getCount() - 1)));
            }
        }

        /**
         * Moves change neither the count nor the selection here.
         */
        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {}
    }

    /**
     * Lets the host refuse a tab change; onItemClick only moves the selection on true.
     */
    public interface OnTabSelectListener {

        /**
         * 页签被选择时回调
         *
         * @return          返回true代表允许选择，false代表不允许选择
         */
        boolean onTabSelect(RecyclerView recyclerView, int position);
    }

    /**
     * Pass null to let every tap select without asking.
     */
    public void setOnTabSelectListener(@Nullable OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds just the old and new tabs and returns early if the position is unchanged. It does
     * not consult the listener or check the range, so callers pass an index within the list.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition == position) {
            return;
        }
        notifyItemChanged(selectedPosition);
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
    }

    /**
     * 简约设计样式
     */
    public final class DesignViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final TextView titleView;
        private final View lineView;

        /**
         * Inflates the design layout; in sliding mode the item width is forced to match its parent
         * so each grid cell is filled.
         */
        private DesignViewHolder() {
            super(R.layout.tab_item_design);
            titleView = findViewById(R.id.tv_tab_design_title);
            lineView = findViewById(R.id.v_tab_design_line);

            if (!sliding) {
                return;
            }

            // 条目宽度填满父布局
            View itemView = getItemView();
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setLayoutParams(params);
        }

        /**
         * The selected tab gets a selected title and a visible underline; other tabs set the line
         * INVISIBLE, which keeps its space in the layout.
         */
        @Override
        public void onBindView(int position) {
            titleView.setText(getItem(position));
            titleView.setSelected(getSelected(TabAdapter.this)==position);
            lineView.setVisibility(getSelected(TabAdapter.this) != position ? View.INVISIBLE: View.VISIBLE);
        }
    }

    /**
     * 滑动着色器样式
     */
    public final  class SlidingViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder
            implements ValueAnimator.AnimatorUpdateListener {

        private final TextView titleView;
        private final View lineView;

        /**
         * Pixel sizes read once from dimension resources and truncated to int, so they compare
         * directly with the TextView's current size.
         */
        private final int normalTextSize;
        private final int selectedTextSize;

        private SlidingViewHolder() {
            super(R.layout.tab_item_sliding);
            titleView = findViewById(R.id.tv_tab_sliding_title);
            lineView = findViewById(R.id.v_tab_sliding_line);

            normalTextSize = (int) getResources().getDimension(R.dimen.sp_14);
            selectedTextSize = (int) getResources().getDimension(R.dimen.sp_15);

            // Each new holder starts at the normal size; bind animates from there if its tab is
            // selected.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);

            if (!sliding) {
                return;
            }

            // 条目宽度填满父布局
            View  itemView = getItemView();
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setLayoutParams(params);
        }

        /**
         * The current pixel size is compared with the target so the animation runs only on a state
         * change: a tab becoming selected grows from normal to selected, one losing selection
         * shrinks back, and a rebind with no change leaves the size alone. A recycled holder keeps
         * its last size, so this check also corrects it when reused for another position.
         */
        @Override
        public void onBindView(int position) {
            titleView.setText(getItem(position));
            titleView.setSelected(getSelected(TabAdapter.this) == position);
            lineView.setVisibility(getSelected(TabAdapter.this) != position ? View.INVISIBLE : View.VISIBLE);

            int textSize = (int)titleView.getTextSize();
            if (getSelected(TabAdapter.this)  == position) {
                if (textSize != selectedTextSize) {
                    animateTextSize(normalTextSize, selectedTextSize);
                }
            } else {
                if (textSize != normalTextSize) {
                    animateTextSize(selectedTextSize, normalTextSize);
                }
            }
        }

        /**
         * Runs a 100 ms int animation between two pixel sizes, with this holder receiving each
         * frame.
         */
        private  void animateTextSize(int startSize, int endSize) {
            ValueAnimator animator = ValueAnimator.ofInt(startSize, endSize);
            animator.addUpdateListener(this);
            animator.setDuration(100);
            animator.start();
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Each animated value is applied in pixels, the same unit as the start and end sizes.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Integer) animation.getAnimatedValue());
        }
    }
   /**
    * Static accessors for the adapter's private state; both holders call getSelected on each bind.
    */
   public static boolean isSliding(TabAdapter mAapter) {
        return mAapter.sliding;
    }
     public static int getSelected(TabAdapter mAapter) {
        return mAapter.selectedPosition;
    }
}
