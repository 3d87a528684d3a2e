/*
 * Lists the city entries of an address picker, styled like the area list: the row at
 * selectedPosition gets a white background and purple text, and all other rows get grey and black.
 */
package com.briretia.wadwzh.ui.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.AddressBean;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<AddressBean.ProvinceBean.ChildrenBeanX, BaseViewHolder> {

    /**
     * -1 means no city row is highlighted yet.
     */
    private int selectedPosition = -1;

    public CityAdapter(int layoutResId, @Nullable List<AddressBean.ProvinceBean.ChildrenBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AddressBean.ProvinceBean.ChildrenBeanX item) {
        // A null item leaves the row unchanged.
        if (item == null) {
            return;
        }
        helper.setText(R.id.item_address_value, item.getName());
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.getView(R.id.province_rl).setBackgroundColor(Color.WHITE);
            helper.V(R.id.item_address_value, Color.parseColor("#df5bef"));
        } else {
            helper.getView(R.id.province_rl).setBackgroundColor(Color.parseColor("#f6f7f9"));
            helper.V(R.id.item_address_value, Color.BLACK);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full rebind clears the old highlight and applies the new one.
        notifyDataSetChanged();
    }

}
