/*
 * Shows each room type's name in item_room_type, a layout fixed by the constructor.
 */
package com.briretia.wadwzh.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.RoomTypeBean;

import java.util.List;

public class RoomTypeAdapter extends BaseQuickAdapter<RoomTypeBean, BaseViewHolder> {

    public RoomTypeAdapter(@Nullable List<RoomTypeBean> data) {
        super(R.layout.item_room_type, data);
    }

    @Override
    public void convert(BaseViewHolder holder, RoomTypeBean data) {

        // A null entry returns early, leaving the recycled row's previous text in place.
        if (data == null) {
            return;
        }

        holder.setText(R.id.tv_room_type, data.getName());

    }
}
