package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.view.ScaleImageView;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import app.imageload.ImageLoader;

/**
 *    desc   : 首页导航菜单适配器
 */
public final class NavigationAdapter extends AppAdapter<NavigationAdapter.NavigationItem> implements BaseAdapter.OnItemClickListener {

    /** 选中位置 */
    private int selectedPosition = 0;

    /**
     * May be null; clicks then change the selection without asking anyone.
     */
    @Nullable
    private OnTabSelectedListener onTabSelectedListener;

    /**
     * The adapter registers itself for item clicks, so tab taps arrive in C.
     */
    public NavigationAdapter(Context context) {
        super(context);

        // 添加 item 点击监听
        setOnItemClickListener(this);
    }

    @NonNull
    @Override
    public NavigationAdapter.NavigationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NavigationViewHolder();
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // The span count comes from getCount(), so the grid lays its cells out side by side in one
        // row.
        return new GridLayoutManager(context, getCount(), RecyclerView.VERTICAL,false);
    }

    /**
     * Handles a tab tap: a repeat tap is ignored, and the listener can veto the change.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Tapping the already-selected tab neither notifies the listener nor redraws.
        if (selectedPosition == position) {
            return;
        }
        if (onTabSelectedListener == null) {
            selectedPosition = position;
            notifyDataSetChanged();
            return;
        }
        // The selection moves only when the listener returns true; on false the old tab stays
        // highlighted.
        if (onTabSelectedListener.onTabSelected(position)) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the selection directly, without consulting the listener, and redraws all tabs.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnTabSelectedListener(@Nullable OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }

    /**
     * Return true to accept the tab change, false to keep the current tab.
     */
    public interface OnTabSelectedListener {
        boolean onTabSelected(int position);
    }

    public static class NavigationItem {
        private final String title;
        private final Drawable icon;
        /**
         * Defaults to 0 when the two-argument constructor is used, so no badge is shown.
         */
        private int count = 0;

        public NavigationItem(String title, Drawable icon, int count) {
            this.title = title;
            this.icon = icon;
            this.count = count;
        }

        public NavigationItem(String title, Drawable icon) {
            this.title = title;
            this.icon = icon;
        }

        public Drawable getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * Holds either an icon with a title or a single large centre icon, plus an optional count
     * badge.
     */
    public final class NavigationViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ImageView iconView;
        private final TextView titleView;
        private final ImageView centerIconView;
        private AppCompatImageView appIcon;
        private ShapeTextView shapeLabel;
        private ScaleImageView scaleIcon;
        private ShapeTextView numberView;

        private NavigationViewHolder() {
            super(R.layout.home_navigation_item);
            iconView = (ImageView) findViewById(R.id.iv_home_navigation_icon);
            titleView = (TextView) findViewById(R.id.tv_home_navigation_title);
            centerIconView = (ImageView) findViewById(R.id.iv_home_navigation_center_icon);
            numberView = (ShapeTextView) findViewById(R.id.tv_home_navigation_number);
        }

        @Override
        public void onBindView(int position) {
            NavigationItem item = NavigationAdapter.this.getItem(position);
            // An empty title selects the centre-icon layout; each branch sets all three views so
            // recycled holders show the right one.
            if (item.getTitle().equals("")) {
                // 没有标题时只显示中间的大图标
                iconView.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
                centerIconView.setVisibility(View.VISIBLE);
                ImageLoader.with(NavigationAdapter.this.getContext())
                        .load(item.getIcon())
                        .into(this.centerIconView);
            } else {
                iconView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                centerIconView.setVisibility(View.GONE);
                iconView.setImageDrawable(item.getIcon());
                titleView.setText(item.getTitle());
            }

            // Hidden first so a reused holder never keeps a badge from another tab.
            numberView.setVisibility(View.GONE);
            // Only the tab titled "聊天" shows a badge, and only when its count is above 0.
            if(item.getTitle().equals("聊天")){
                if(item.getCount() > 0) {
                    numberView.setVisibility(View.VISIBLE);
                    numberView.setText(String.valueOf(item.getCount()));
                }else if(item.getCount() > 99) {
                    numberView.setVisibility(View.VISIBLE);
                    numberView.setText(item.getCount()+"+");
                }
            }

            // Selection state goes to both icon and title, so both can switch by state.
            iconView.setSelected(selectedPosition == position);
            titleView.setSelected(selectedPosition == position);
        }
    }
}
