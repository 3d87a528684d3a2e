/*
 * Shows each price string in a list and highlights one selected row by swapping the lock_rl
 * background between photo_lock_y and photo_lock_n. The selection is a single position index kept
 * in the adapter. setSelectedPosition stores it and rebinds all rows.
 */
package com.briretia.wadwzh.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;

import java.util.List;

public class PhotoLockAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selectedPosition = -1;//使用-1作为没有条目选中，对应没有数据的时候

    public PhotoLockAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, String data) {
        if (data == null) {
            return;
        }

        holder.setText(R.id.photo_lock_price,data);
        // The stored index is compared with getAdapterPosition. With the initial -1, no row
        // matches, so every row shows the unselected background.
        if (selectedPosition == holder.getAdapterPosition()) {
            holder.getView(R.id.lock_rl).setBackground(mContext.getResources().getDrawable(R.drawable.photo_lock_y));
        } else {
            holder.getView(R.id.lock_rl).setBackground(mContext.getResources().getDrawable(R.drawable.photo_lock_n));
        }
    }

    /**
     * 设置被选中条目的位置
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh makes the previously highlighted row rebind too, so it loses its
        // highlight when the new one gains it.
        notifyDataSetChanged();
    }

}
