/*
 * Binds room search results into item_index_room_list: name, formatted room id, type name, hot
 * count, a lock icon, a rounded cover, a type icon drawn behind the type label and an animated
 * online indicator. The layout is fixed in the constructor, so callers supply only the data list.
 */
package com.briretia.wadwzh.ui.adapter;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.SearchRoomBean;

import java.util.List;

public class RoomSearchAdapter extends BaseQuickAdapter<SearchRoomBean.DataBean, BaseViewHolder> {

    public RoomSearchAdapter(@Nullable List<SearchRoomBean.DataBean> data) {
        super(R.layout.item_index_room_list, data);
    }

    @Override
    public void convert(BaseViewHolder holder, SearchRoomBean.DataBean data) {
        if (data == null) {
            return;
        }

        // R.string.room_id is a format string filled with getRoom_unique_id.
        holder.setText(R.id.tv_index_room_name, data.getRoom_name())
                .setText(R.id.tv_index_room_id, mContext.getResources().getString(R.string.room_id,data.getRoom_unique_id()))
                .setText(R.id.tv_index_room_type, data.getRoom_type_name())
                .setText(R.id.tv_index_room_hot, "" + data.getRoom_hot());
        // Any nonzero getRoom_password shows the lock icon; 0 hides it.
        if (data.getRoom_password() != 0) {
            holder.getView(R.id.iv_index_room_lock).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_index_room_lock).setVisibility(View.GONE);
        }
        // 15dp is converted to pixels for the screen density and cast to int as the corner radius.
        // At density 2.0 this is 30 pixels; at 2.75 it is 41.25, which truncates to 41.
        Glide.with(mContext).load(data.getRoom_image()).transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, mContext.getResources().getDisplayMetrics()))).into((ImageView) holder.getView(R.id.iv_index_room_image));

        // The target is a plain View. The loaded drawable is set by hand as the type label's
        // background instead of as an image source.
        Glide.with(mContext).load(data.getType_ico()).into(new ViewTarget<View, Drawable>(holder.getView(R.id.tv_index_room_type)) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // When Glide clears this request, the background is replaced by the placeholder.
                // That placeholder is null here because none is set, so a recycled label does not
                // keep an old icon.
                super.onLoadCleared(placeholder);
                view.setBackground(placeholder);
            }
        });

        Glide.with(mContext).load(R.mipmap.index_room_online_gif).into((ImageView) holder.getView(R.id.tv_index_room_hot_img));


    }
}
