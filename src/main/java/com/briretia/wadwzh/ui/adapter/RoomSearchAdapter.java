package com.briretia.wadwzh.ui.adapter;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c.common.text.helper.StringUtils;
import c.f.a.c_2;
import c.f.a.r.r.d.e0;
import c.f.a.v.m.n_2;
import c.f.a.v.n.f_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.SearchRoomBean;

import java.util.List;

/**
 * Room search results shown with the index room-list layout.
 */
public class RoomSearchAdapter extends BaseQuickAdapter<SearchRoomBean.DataBean, BaseViewHolder> {

    public RoomSearchAdapter(@Nullable List<SearchRoomBean.DataBean> data) {
        super(R.layout.item_index_room_list, data);
    }

    @Override
    public void F(BaseViewHolder holder, SearchRoomBean.DataBean data) {
        if (data == null) {
            return;
        }

        holder.U(R.id.tv_index_room_name, data.getRoom_name())
                .U(R.id.tv_index_room_id, x.getResources().getString(R.string.room_id,data.getRoom_unique_id()))
                .U(R.id.tv_index_room_type, data.getRoom_type_name())
                .U(R.id.tv_index_room_hot, "" + data.getRoom_hot());
        // Any nonzero password value marks the room as locked. Only 0 hides the lock icon.
        if (data.getRoom_password() != 0) {
            holder.n(R.id.iv_index_room_lock).setVisibility(View.VISIBLE);
        } else {
            holder.n(R.id.iv_index_room_lock).setVisibility(View.GONE);
        }
        // 15 is in dp units and is converted for the screen's density, then cast to int. At
        // density 2.75, 15 dp gives 41.25, which becomes 41.
        c_2.E(x).q(data.getRoom_image()).J0(new e0((int) StringUtils.applyDimension(x, TypedValue.COMPLEX_UNIT_DIP, 15f))).k1((ImageView) holder.n(R.id.iv_index_room_image));

        // The type icon becomes the background of the type label once it has loaded, not the
        // source of an ImageView.
        c_2.E(x).q(data.getType_ico()).h1(new n_2<Drawable>() {
            @Override
            public void b(@NonNull Drawable resource, @Nullable f_2<? super Drawable> transition) {
                holder.n(R.id.tv_index_room_type).setBackground(resource);
            }
        });

        c_2.E(x).l(R.mipmap.index_room_online_gif).k1((ImageView) holder.n(R.id.tv_index_room_hot_img));


    }
}
