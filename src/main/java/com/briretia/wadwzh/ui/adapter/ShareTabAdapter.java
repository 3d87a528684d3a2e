/*
 * Drives a row of string tabs and remembers one selected position, which starts at 0. Clicks
 * arrive through the adapter's own item-click listener in onItemClick. An optional
 * OnTabSelectListener can refuse a change there, while setSelectedPosition changes the selection
 * without asking it. Every row uses the holder style passed to the constructor. In grid mode all
 * tabs share a single row, one column per item, and LayoutObserver rebuilds that layout whenever
 * the item count can change. Otherwise the tabs scroll horizontally.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;

/**
 *    desc   : 分享选项卡
 */
public class ShareTabAdapter extends AppAdapter<String> implements BaseAdapter.OnItemClickListener {
    public static final int TYPE_DESIGN = 1;
    public static final int TYPE_SLIDING = 2;

    /**
     * When true, each tab takes its own grid column and is stretched to fill it; when false, tabs
     * sit side by side in a horizontal list.
     */
    private final boolean gridEnabled;

    private final int viewType;

    /**
     * Shared by both holders and by LayoutObserver, which rewrites it after removals.
     */
    private int selectedPosition = 0;

    @Nullable
    private OnTabSelectListener listener;

    public ShareTabAdapter(Context context) {
        // The default is the design-style row in grid mode.
        this(context,TYPE_DESIGN,true);
    }

    public ShareTabAdapter(Context context, int viewType, boolean gridEnabled) {
        super(context);
        this.viewType = viewType;
        this.gridEnabled = gridEnabled;

        // Routes this adapter's item clicks into onItemClick below.
        setOnItemClickListener(this);

        // Registered once for the adapter's lifetime, so later data changes reach LayoutObserver.
        registerAdapterDataObserver(new LayoutObserver());
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // A click on the tab that is already selected does nothing and never reaches the listener.
        if (selectedPosition == position) {
            return;
        }

        if (null == listener) {
            selectedPosition = position;
            notifyDataSetChanged();
            return;
        }

        // The change happens only if the listener returns true; on false the old tab stays
        // selected. In grid mode the full notify also reaches LayoutObserver.onChanged, which
        // installs a new layout manager.
        if (listener.onTabSelect(recyclerView, position)) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Rebinds only the old and new rows, for example rows 0 and 2 when moving from 0 to 2, and
     * never consults the listener.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition == position) {
            return;
        }

        notifyItemChanged(selectedPosition);
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
    }

    public void setOnTabSelectListener(@Nullable OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the constructor's value, so all rows share one holder type.
        return viewType;
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        if (gridEnabled) {
            // Using the item count as the span count puts every tab in one row, for example 3 tabs
            // in 3 columns. It is clamped to 1 because GridLayoutManager rejects a span count
            // below 1 when there are no tabs.
            int spanCount = getCount();
            if (spanCount < 1) {
                spanCount = 1;
            }
            return new GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false);
        }
        return new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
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
                // Any view type other than the two constants is rejected with
                // IllegalArgumentException.
                throw new IllegalArgumentException("are you ok?");
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // With no item animator, rebound rows switch state at once, and the sliding holder's
        // text-size animation is the only motion.
        recyclerView.setItemAnimator(null);
    }

    public interface OnTabSelectListener {

        /**
         * 当某个 Tab 被点击时回调
         *
         * @param recyclerView      RecyclerView 对象
         * @param position          被点击的位置
         * @return                  返回 true 时切换到该位置
         */
        boolean onTabSelect(RecyclerView recyclerView, int position);
    }

    public final class DesignViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final TextView titleView;

        private final View lineView;

        private DesignViewHolder() {
            super(R.layout.tab_item_design);
            titleView = findViewById(R.id.tv_tab_design_title);
            lineView = findViewById(R.id.v_tab_design_line);

            if (!gridEnabled) {
                return;
            }

            ViewGroup.LayoutParams lineParams = lineView.getLayoutParams();
            // In grid mode the indicator line gets a fixed width of 10 pixels, and the item fills
            // its column.
            lineParams.width = 10;
            lineView.setLayoutParams(lineParams);

            View itemView = getItemView();
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setLayoutParams(params);
        }

        @Override
        public void onBindView(int position) {
            String item = getItem(position);
            titleView.setText(item);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            titleView.setSelected(selectedPosition == position);
            // INVISIBLE rather than GONE keeps the line's space, so the tab height is the same
            // whether it is selected or not.
            lineView.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public final class SlidingViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder implements ValueAnimator.AnimatorUpdateListener {

        private final TextView titleView;

        private final View lineView;

        private final int normalTextSize;
        private final int selectedTextSize;

        private SlidingViewHolder() {
            super(R.layout.tab_item_sliding);
            titleView = findViewById(R.id.tv_tab_sliding_title);
            lineView = findViewById(R.id.v_tab_sliding_line);
            // Both sizes are read in pixels and truncated to int so they can be compared with the
            // truncated current size in onBindView.
            normalTextSize = (int) getResources().getDimension(R.dimen.sp_14);
            selectedTextSize = (int) getResources().getDimension(R.dimen.sp_15);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);

            if (!gridEnabled) {
                return;
            }
            View itemView = getItemView();
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setLayoutParams(params);
        }

        @Override
        public void onBindView(int position) {
            String item = getItem(position);
            titleView.setText(item);
            titleView.setSelected(selectedPosition == position);
            lineView.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
            // Because recycled holders keep their last size, the current size decides whether to
            // animate. A row already at its target size does not animate again when rebound.
            int i = (int) titleView.getTextSize();
            if (selectedPosition == position) {
                if (i != selectedTextSize) {
                    // The animation always runs between the two fixed sizes, here from the normal
                    // to the selected size, rather than from the current value.
                    animateTextSize(normalTextSize, selectedTextSize);
                }
            } else {
                if (i != normalTextSize) {
                    animateTextSize(selectedTextSize, normalTextSize);
                }
            }
        }

        private void animateTextSize(int from, int to) {
            //执行不同size字体的动画
            ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
            valueAnimator.addUpdateListener(this);
            // 100 ms per size change.
            valueAnimator.setDuration(100);
            valueAnimator.start();
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            //根据属性动画实时更新字体大小
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Integer) animation.getAnimatedValue());
        }
    }

    public final class LayoutObserver extends RecyclerView.AdapterDataObserver {

        private LayoutObserver() {
        }

        private void refreshLayoutManager() {
            // Only grid mode needs this, because there the span count equals the item count.
            if (!gridEnabled) {
                return;
            }

            RecyclerView recyclerView = getRecyclerView();
            // While the adapter is not attached to a RecyclerView, nothing is rebuilt.
            if (null == recyclerView) {
                return;
            }

            // A new layout manager is installed with the span count taken from the current item
            // count.
            recyclerView.setLayoutManager(generateDefaultLayoutManager(getContext()));
        }

        @Override
        public void onChanged() {
            refreshLayoutManager();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refreshLayoutManager();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refreshLayoutManager();

            // A selection after the removed range shifts down by itemCount. A selection inside the
            // removed range moves to the row before it, or to 0.
            int selectedPosition = getSelectedPosition();
            int targetPosition;
            // Example: with the selection at 5 and 2 rows removed from 1, the selection becomes 3.
            // With the selection at 2 and rows 1 and 2 removed, it becomes 0.
            if (selectedPosition >= positionStart + itemCount) {
                targetPosition = selectedPosition - itemCount;
            } else if (selectedPosition >= positionStart) {
                targetPosition = Math.max(positionStart - 1, 0);
            } else {
                return;
            }
            // The field is written directly rather than through setSelectedPosition, which would
            // notify the old position even though that row no longer exists.
            ShareTabAdapter.this.selectedPosition = targetPosition;
            // If the list is now empty, target 0 is past the end, so no notify is sent.
            if (targetPosition < getCount()) {
                notifyItemChanged(targetPosition);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }
}
