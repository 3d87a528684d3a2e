/*
 * Binds user posts to rows showing the author's avatar, name and age badge, the content, and a
 * like count with a liked or not-liked icon. A line pairs either the address or a private marker
 * ("保密") with the post time. The open-box button follows the same rules as the activity list. Each
 * bind builds a three-column grid of the post's images with a new ImageViewAdapter, and tapping an
 * image opens the preview at that index.
 */
package com.briretia.wadwzh.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imageload.ImageLoader;
import com.briretia.wadwzh.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.CardConfig;
import com.briretia.wadwzh.http.api.DynamicListApi;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.ImagePreviewActivity;

import java.util.List;

public class PersonalDynamicAdapter extends BaseQuickAdapter<DynamicListApi.Bean.DynamicData, BaseViewHolder> {
    /**
     * Both fields are overwritten on every bind and end up referring only to the last bound row.
     */
    private ImageViewAdapter imageAdapter;
    private RecyclerView imageRecycler;

    public PersonalDynamicAdapter(int layoutResId, @Nullable List<DynamicListApi.Bean.DynamicData> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicListApi.Bean.DynamicData item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_dynamic_name, item.getNickname())
                .setText(R.id.tv_dynamic_list_age_sex, item.getAge() + "")
                .setText(R.id.tv_dynamic_list_cotent, item.getContent())
                .setText(R.id.tv_dynamic_list_like, item.getLikes() + "");
        ImageLoader.with(mContext).load(item.getAvatar()).circleCrop().into((ImageView) helper.getView(R.id.iv_dynamic_avatar));
        if (item.getOpenswitch() == 1) {
            // openswitch 1 shows the address before the time; any other value shows the private
            // marker. createtime is in seconds and is multiplied by 1000L as a long.
            helper.setText(R.id.tv_dynamic_time, item.getAddress() + " • " + TimeUtils.formatTime(item.getCreatetime() * 1000L));
        } else {
            helper.setText(R.id.tv_dynamic_time, "保密 • " + TimeUtils.formatTime(item.getCreatetime() * 1000L));
        }
        if (item.getGender() == 1) {
            //女
            helper.getView(R.id.tv_dynamic_list_age_sex).setBackgroundResource(R.mipmap.arrow_women_ic);
        } else {
            helper.getView(R.id.tv_dynamic_list_age_sex).setBackgroundResource(R.mipmap.arrow_men_ic);
        }
        Drawable drawable;
        if (item.getIsLike() == 0) {
            drawable = mContext.getResources().getDrawable(R.mipmap.arrow_praise_no);
        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.arrow_praise_yes);
        }
        // 1 means the box was opened, so the label offers a private chat; any other value keeps
        // the open-box label.
        if (item.getIsOpenBox() == 1) {
            helper.setText(R.id.tv_dynamic_open_box, "私聊ta");
        } else {
            helper.setText(R.id.tv_dynamic_open_box, "拆ta盒");
        }
        // The button is hidden on the user's own posts and on every row while CardConfig.isVis is
        // false.
        if (CardConfig.isVis) {
            if (item.getUserId() == SpConfigUtils.getUserId()) {
                helper.getView(R.id.tv_dynamic_open_box).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_dynamic_open_box).setVisibility(View.VISIBLE);
            }
        } else {
            helper.getView(R.id.tv_dynamic_open_box).setVisibility(View.GONE);
        }
        ((TextView) helper.getView(R.id.tv_dynamic_list_like)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        imageRecycler = (RecyclerView) helper.getView(R.id.new_dyn_image_rv);
        // A new layout manager and adapter on each bind replace whatever a recycled row's grid
        // held, so images from an earlier post do not stay.
        imageRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        imageAdapter = new ImageViewAdapter(R.layout.item_image_10, item.getImagesUrl());
        imageRecycler.setAdapter(imageAdapter);
        imageAdapter.F1(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                // The listener captures this row's item, so the index maps into this post's own
                // image list.
                ImagePreviewActivity.start(mContext, item.getImagesUrl(), position);
            }
        });
        helper.d(R.id.tv_dynamic_open_box);

    }
}
