/*
 * Drives a horizontal strip of string tabs with one selected index. A tap goes through
 * onItemClick, where an optional OnTabSelectListener may refuse it; selectPosition changes the
 * index from code without consulting the listener. Both paths rebind the affected rows, and each
 * holder compares its current text size with the size for its state, animating between the two
 * dimensions over 100 ms. A SelectionObserver registered in the constructor corrects the index
 * when items are removed, and the item animator is dropped on attach so row change animations do
 * not compete with the text-size animation.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;

import org.jetbrains.annotations.NotNull;

public class DynamicTabAdapter extends AppAdapter<String> implements BaseAdapter.OnItemClickListener {

    /**
     * 选中位置焦点
     */
    private int selectedPosition = 0;

    /**
     * Tab选中监听
     */
    @Nullable
    private OnTabSelectListener tabListener;

    /**
     * Only removals adjust the selection; inserts and moves leave selectedPosition unchanged, so
     * it then points at whatever tab occupies that index.
     */
    public final class SelectionObserver extends RecyclerView.AdapterDataObserver {

        private SelectionObserver() {}

        @Override
        public void onChanged() {
        }


        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            int selectedPos = getSelectedPosition();
            // For example, removing 2 items starting at 5 gives calPos 7. A selection at 7 or above
            // moves back by 2, and a selection at 5 or 6 moves to the tab now at 5.
            int calPos = positionStart + itemCount;

            // 删除后校正选中位置
            if (selectedPos >= calPos) {
                // The selected tab survives and only shifts index, so no rebind is requested here.
                selectedPosition = selectedPos - itemCount;
            } else if (selectedPos >= positionStart) {
                // The selection falls to positionStart, capped at the last index; if the list is
                // now empty, getItemCount() - 1 is -1 and Math.max returns 0. The notify rebinds
                // that row so it takes the selected size.
                selectedPosition = Math.max(0, Math.min(positionStart, getItemCount() - 1));
                notifyItemChanged(selectedPosition);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    public DynamicTabAdapter(Context context) {
        this(context, true);
    }

    public DynamicTabAdapter(Context context, boolean diffEnable) {
        super(context);

        // The adapter is its own click listener, so taps arrive in onItemClick below.
        setOnItemClickListener(this);
        registerAdapterDataObserver(new SelectionObserver());
    }

    /**
     * Returning false from canSelectTab leaves the current selection as it is.
     */
    public interface OnTabSelectListener {
        /**
         * 是否允许切换选中项
         */
        boolean canSelectTab(RecyclerView recyclerView, int position);
    }

    /**
     * 获取选中位置
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @NotNull
    @Override
    public TabViewHolder onCreateViewHolder(@NotNull @NonNull ViewGroup parent, int viewType) {
        return new TabViewHolder();
    }

    public void setTabListener(@Nullable OnTabSelectListener tabListener) {
        this.tabListener = tabListener;
    }

    public final class TabViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder implements ValueAnimator.AnimatorUpdateListener {
        private final TextView titleView;
        private final int selectedSize;
        private final int normalSize;

        {
            titleView = findViewById(R.id.tv_tab_dynamic_title);
            // The selected row is animated to normalSize, read from sp_22, and every other row to
            // selectedSize, read from sp_15.
            selectedSize = (int) getResources().getDimension(R.dimen.sp_15);
            normalSize = (int) getResources().getDimension(R.dimen.sp_22);
            // Each new holder starts at selectedSize, the size of the unselected state, so on a
            // holder's first bind only the selected tab animates.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedSize);
        }

        private TabViewHolder() {
            super(R.layout.tab_item_dynamic);
        }

        @Override
        public void onBindView(int position) {
            titleView.setText(getItem(position));
            titleView.setSelected(selectedPosition == position);
            // getTextSize returns pixels as a float and the cast truncates it; the animation runs
            // only when this differs from the target, so rebinding a row already at its size does
            // not replay it.
            int size = (int)titleView.getTextSize();
            if (selectedPosition == position) {
                // 被选中后字号变大
                if (size != normalSize) animateTextSize(selectedSize, normalSize);
            } else {
                // 未选中恢复普通字号
                if (size != selectedSize)  animateTextSize(normalSize, selectedSize);
            }
        }

        private void animateTextSize(int from, int to) {
            // The animation always starts from the full start value, so a row changed again
            // mid-animation jumps back to that value first.
            ValueAnimator animator = ValueAnimator.ofInt(from, to);
            animator.addUpdateListener(this);
            animator.setDuration(100); // 动画时间 100毫秒
            animator.start();
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Each animation frame sets the size in pixels; the holder itself is the update
            // listener.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) animation.getAnimatedValue());
        }
    }

    /**
     * Selecting the current index does nothing; otherwise only the old and new rows are rebound,
     * and tabListener is not asked.
     */
    public void selectPosition(int position) {
        if (selectedPosition == position) return;

        notifyItemChanged(selectedPosition);
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Without an item animator, notifyItemChanged rebinds rows in place with no change
        // cross-fade, so the text-size animation is what shows.
        recyclerView.setItemAnimator(null);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // A tap on the selected tab neither calls the listener nor rebinds; an accepted tap
        // rebinds every row through notifyDataSetChanged.
        if (selectedPosition == position) return;

        if (tabListener == null) {
            selectedPosition = position;
            notifyDataSetChanged();
            return;
        }

        if (tabListener.canSelectTab(recyclerView, position)) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

    }
}
