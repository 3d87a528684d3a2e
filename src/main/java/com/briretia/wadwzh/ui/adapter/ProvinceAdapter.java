/*
 * Lists province names and marks one selected row with a white background and #df5bef passed to
 * holder.V. Every other row gets a #f6f7f9 background and Color.BLACK. The selected index starts
 * at -1 and is changed through setSelectedPosition, which rebinds every row.
 */
package com.briretia.wadwzh.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.AddressBean;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<AddressBean.ProvinceBean, BaseViewHolder> {

    private int selectedPosition = -1;//使用-1作为没有条目选中，对应没有数据的时候

    public ProvinceAdapter(int layoutResId, @Nullable List<AddressBean.ProvinceBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(BaseViewHolder holder, AddressBean.ProvinceBean data) {
        if (data == null) {
            return;
        }


        holder.setText(R.id.item_address_value, data.getName());
        // The highlight follows the index, not the ProvinceBean. If the list is replaced or
        // reordered, the same slot stays highlighted until the index is set again.
        if (holder.getAdapterPosition() == selectedPosition) {
            holder.getView(R.id.province_rl).setBackgroundColor(0xFFFFFFFF);
            holder.V(R.id.item_address_value, Color.parseColor("#df5bef"));

        } else {
            holder.getView(R.id.province_rl).setBackgroundColor(Color.parseColor("#f6f7f9"));
            holder.V(R.id.item_address_value, Color.BLACK);
        }
    }

    /**
     * 设置被选中条目的位置
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinding every row restores the old selection's colors as well as drawing the new one.
        notifyDataSetChanged();
    }

}
