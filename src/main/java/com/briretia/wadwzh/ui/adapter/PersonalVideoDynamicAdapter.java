/*
 * Binds one post per row of a BaseQuickAdapter list. Each row shows the nickname, age, content,
 * like count, a circular avatar, a location-and-time line, a gender badge, a like icon and a
 * box/chat button, plus a nested three-column grid of the post's image URLs. The location is shown
 * only when getOpenswitch is 1; otherwise the fixed "保密" prefix takes its place. The button's
 * label follows getIsOpenBox. Its visibility follows the global CardConfig.isVis flag and whether
 * the post's user id equals the one stored in SpConfigUtils. Tapping a grid cell opens
 * VideoListActivity.
 */
package com.briretia.wadwzh.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;
import app.imageload.ImageLoader;
import com.briretia.wadwzh.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.CardConfig;
import com.briretia.wadwzh.http.api.DynamicListApi;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.VideoListActivity;

import java.util.List;

public class PersonalVideoDynamicAdapter extends BaseQuickAdapter<DynamicListApi.Bean.DynamicData, BaseViewHolder> {
    /**
     * Reassigned on every convert call, so it refers to the nested adapter of whichever row was
     * bound last.
     */
    private ImageViewAdapter imageAdapter;
    private RecyclerView recyclerView;

    public PersonalVideoDynamicAdapter(int layoutResId, @Nullable List<DynamicListApi.Bean.DynamicData> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, DynamicListApi.Bean.DynamicData data) {

        // A null item returns early and leaves the recycled row showing whatever it was last bound
        // to.
        if (data == null) {
            return;
        }
        holder.setText(R.id.tv_dynamic_name, data.getNickname())
                .setText(R.id.tv_dynamic_list_age_sex, "" + data.getAge())
                .setText(R.id.tv_dynamic_list_cotent, data.getContent())
                .setText(R.id.tv_dynamic_list_like, "" + data.getLikes());
        ImageLoader.withContext(mContext).load(data.getAvatar()).circleCrop().into((ImageView) holder.getView(R.id.iv_dynamic_avatar));
        if (data.getOpenswitch() == 1) {
            // createtime is multiplied by 1000L, treating it as seconds and passing milliseconds
            // to TimeUtils.formatTime. The long literal keeps the product in long arithmetic:
            // 1,700,000,000 seconds becomes 1,700,000,000,000 ms, which is too large for an int.
            holder.setText(R.id.tv_dynamic_time, data.getAddress() + " • " + TimeUtils.formatTime(data.getCreatetime() * 1000L));
        } else {
            holder.setText(R.id.tv_dynamic_time, StringUtils.newBuilder("保密 • ").append(TimeUtils.formatTime(data.getCreatetime() * 1000L)).toString());
        }
        // Gender 1 picks the women badge; every other value, including 0, gets the men badge.
        if (data.getGender() == 1) {
            holder.getView(R.id.tv_dynamic_list_age_sex).setBackgroundResource(R.mipmap.arrow_women_ic);
        } else {
            holder.getView(R.id.tv_dynamic_list_age_sex).setBackgroundResource(R.mipmap.arrow_men_ic);
        }

        Drawable isLikeDrawable;
        // isLike 0 selects the empty praise icon; any nonzero value selects the filled one.
        if (data.getIsLike() == 0) {
            isLikeDrawable = mContext.getResources().getDrawable(R.mipmap.arrow_praise_no);
        } else {
            isLikeDrawable = mContext.getResources().getDrawable(R.mipmap.arrow_praise_yes);
        }

        if (data.getIsOpenBox() == 1) {
            holder.setText(R.id.tv_dynamic_open_box, "私聊ta");
        } else {
            holder.setText(R.id.tv_dynamic_open_box, "拆ta盒");
        }
        // When CardConfig.isVis is false, the button is hidden on every row. When it is true, the
        // button is hidden only on posts whose user id matches the stored current user id.
        if (CardConfig.isVis) {
            if (data.getUserId() == SpConfigUtils.getUserId()) {
                holder.getView(R.id.tv_dynamic_open_box).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_dynamic_open_box).setVisibility(View.VISIBLE);
            }
        } else {
            holder.getView(R.id.tv_dynamic_open_box).setVisibility(View.GONE);
        }
        TextView mTvFl = holder.getView(R.id.tv_dynamic_list_like);
        mTvFl.setCompoundDrawablesWithIntrinsicBounds(isLikeDrawable, null, null, null);


        // A new GridLayoutManager and ImageViewAdapter are built on each bind, so a recycled row
        // shows this post's image list rather than the previous one's.
        recyclerView = holder.getView(R.id.new_dyn_image_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        imageAdapter = new ImageViewAdapter(R.layout.item_image_10, data.getImagesUrl());
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.F1(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void a(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The tapped position is not used: the first URL of this post's image list is
                // passed, together with 0.
                VideoListActivity.start(mContext, data.getImagesUrl().get(0), 0);
            }
        });
        holder.d(R.id.tv_dynamic_open_box);
    }
}
