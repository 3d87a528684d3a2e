/*
 * Drives a horizontal tab strip from a list of title strings and a single selected index. A click
 * selects the tapped tab unless an optional TabSelectListener vetoes it, while setSelectedTab
 * changes the selection from code and refreshes only the old and new rows. Each holder animates
 * its title over 100 ms between a normal and a larger selected text size when its current size
 * does not match its selection state. A data observer shifts the selection down when rows before
 * it are removed, and item animations are turned off on attach.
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

public class PersonalCenterTabAdapter extends AppAdapter<String> implements BaseAdapter.OnItemClickListener {
    @Nullable
    private TabSelectListener tabSelectListener;
    /**
     * Starts on the first tab and indexes into the adapter's titles.
     */
    private int selectedTab = (0);

    public PersonalCenterTabAdapter(Context context) {
        super(context);
        setOnItemClickListener(this);
        registerAdapterDataObserver(new SelectionSyncObserver());
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Tapping the already selected tab does nothing: the listener is not asked and no rebind
        // happens.
        if (selectedTab == position) {
            return;
        }
        // With no listener every click selects; with one, a false return keeps the current tab and
        // nothing is rebound.
        if (tabSelectListener == null) {
            selectedTab = position;
            notifyDataSetChanged();
        } else if (tabSelectListener.shouldSelectTab(recyclerView, position)) {
            selectedTab = position;
            notifyDataSetChanged();
        }
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public final class TabViewHolder extends BaseAdapter
            .ViewHolder implements ValueAnimator.AnimatorUpdateListener {
        private final TextView titleView;
        private final int normalTextSize;
        private final int selectedTextSize;

        private TabViewHolder() {
            super(R.layout.tab_item_personal_center);
            titleView = (TextView) findViewById(R.id.tv_tab_personal_center_title);
            // getDimension returns pixels, so sizes are applied with COMPLEX_UNIT_PX; the default
            // sp unit would scale them a second time.
            normalTextSize = (int) PersonalCenterTabAdapter.this.getResources().getDimension(R.dimen.sp_15);
            selectedTextSize = (int) PersonalCenterTabAdapter.this.getResources().getDimension(R.dimen.sp_20);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
        }

        @Override
        public void onBindView(int position) {
            titleView.setText(getItem(position));
            titleView.setSelected(selectedTab == position);
            // Checking the current size means only rows whose state actually changed animate; a
            // row rebound in the same state keeps its size with no animation.
            int currentTextSizePx = (int) titleView.getTextSize();
            if (selectedTab == position) {
                if (currentTextSizePx != selectedTextSize) {
                    animateTextSize(normalTextSize, selectedTextSize);
                }
            } else {
                if (currentTextSizePx != normalTextSize) {
                    animateTextSize(selectedTextSize, normalTextSize);
                }
            }
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int textSize = (int) animation.getAnimatedValue();
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        private void animateTextSize(int from, int to) {
            // A new animator is made per call, and each frame's int value is applied through
            // onAnimationUpdate.
            ValueAnimator animator = ValueAnimator.ofInt(from, to);
            animator.addUpdateListener(this);
            animator.setDuration(100);
            animator.start();
        }
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new TabViewHolder();
    }

    public interface TabSelectListener {
        boolean shouldSelectTab(RecyclerView recyclerView, int position);
    }

    public void setTabSelectListener(@Nullable TabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    public void setSelectedTab(int position) {
        int prePosition = selectedTab;
        if (prePosition == position) {
            return;
        }
        // The old row is only scheduled here; it rebinds later, when selectedTab already holds the
        // new value, so it binds as unselected.
        notifyItemChanged(prePosition);
        selectedTab = position;
        notifyItemChanged(position);
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // Used when no layout manager is set: a horizontal strip that is not reversed.
        return new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
    }

    public final class SelectionSyncObserver extends RecyclerView.AdapterDataObserver {

        private SelectionSyncObserver() {
        }

        @Override
        public void onChanged() {

        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {

            // ignore it
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {

            // ignore it
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {

            // ignore it
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {

        }

        /**
         * victim is the first index after the removed range. A selection at or past it shifts down
         * by itemCount, so removing 2 rows from 1 moves 5 to 3; a selection before positionStart
         * is left alone.
         */
        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            int selectedTab = getSelectedTab();
            // Example: removing 1 item at position 3 moves a selection at 4 to 3.
            int victim = positionStart + itemCount;
            if (selectedTab >= victim) {
                setSelectedTab(selectedTab - itemCount);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Removing the item animator stops RecyclerView's change animation on notifyItemChanged,
        // leaving the text-size animator as the only visible transition.
        recyclerView.setItemAnimator(null);
    }
}
