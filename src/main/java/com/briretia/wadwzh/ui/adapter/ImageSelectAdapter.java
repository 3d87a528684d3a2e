/*
 * Shows candidate images in a three-column grid with a checkbox in each cell. The adapter keeps a
 * reference to the caller's list of chosen images and ticks a cell when its path is found in that
 * list. Selection state therefore lives outside the adapter, and changes to that list only appear
 * once the affected rows are rebound.
 */
package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imageload.ImageLoader;

import com.hjq.base.BaseAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;

import java.util.List;

/**
 *    desc   : 图片选择适配器
 */
public final class ImageSelectAdapter extends AppAdapter<String> {

    /**
     * The caller's list of chosen paths, stored by reference so later changes by the caller are
     * seen; the adapter only reads it.
     */
    private final List<String> items;

    public ImageSelectAdapter(Context context, List<String> items) {
        super(context);
        this.items = items;
    }

    @NonNull
    @Override
    public SelectImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectImageHolder();
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // Three columns are used when the base adapter builds its default layout manager.
        return new GridLayoutManager(context, 3);
    }

    public final class SelectImageHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ImageView imageView;
        private final CheckBox checkBox;

        private SelectImageHolder() {
            super(R.layout.image_select_item);
            imageView = findViewById(R.id.iv_image_select_image);
            checkBox = findViewById(R.id.iv_image_select_check);
        }

        @Override
        public void onBindView(int position) {
            String item = getItem(position);
            ImageLoader.with(getContext())
                    .asBitmap()
                    .load(item) .into(imageView);
            // contains compares with String.equals, so a cell is ticked only when the identical
            // path string is in the chosen list; the lookup is linear in that list's size.
            checkBox.setChecked(items.contains(item));
        }
    }
}
