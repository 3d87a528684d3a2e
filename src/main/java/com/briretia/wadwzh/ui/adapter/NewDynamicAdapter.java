/*
 * Binds feed posts: nickname, age, content, like count, circular avatar, a location-or-private
 * time line, a gender background, a like icon, an open-box action label and a three-column image
 * grid. Whether the action label shows depends on the author id matching the stored user id and on
 * the global CardConfig.isVis flag. Every conditional view is written in both outcomes, so
 * recycled rows carry nothing over. The grid's lambda opens ImagePreviewActivity at the tapped
 * image.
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

public class NewDynamicAdapter extends BaseQuickAdapter<DynamicListApi.Bean.DynamicData, BaseViewHolder> {

    private RecyclerView imageRecyclerView;
    private ImageViewAdapter imageAdapter;

    public NewDynamicAdapter(int layoutResId, @Nullable List<DynamicListApi.Bean.DynamicData> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final DynamicListApi.Bean.DynamicData item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_dynamic_name, item.getNickname())
                .setText(R.id.tv_dynamic_list_age_sex, item.getAge() + ""+"")
                .setText(R.id.tv_dynamic_list_cotent, item.getContent())
                .setText(R.id.tv_dynamic_list_like, item.getLikes() + "");

        ImageLoader.with(mContext)
                .load(item.getAvatar())
                .circleCrop()
                .into((ImageView) helper.getView(R.id.iv_dynamic_avatar));

        // openswitch 1 shows the post's address before the time; any other value puts a fixed
        // privacy placeholder there instead. Createtime is seconds, scaled to milliseconds before
        // formatting.
        if (item.getOpenswitch() == 1) {
            helper.setText(R.id.tv_dynamic_time, item.getAddress() + " • " + TimeUtils.formatTime(item.getCreatetime()*1000L));
        } else {
            helper.setText(R.id.tv_dynamic_time, "保密 • " + TimeUtils.formatTime(item.getCreatetime()*1000L));
        }
        // Gender 1 picks one background for the age badge; any other value picks the other.
        if (item.getGender() == 1) {
            helper.getView(R.id.tv_dynamic_list_age_sex).setBackgroundResource(R.mipmap.arrow_women_ic);
        } else {
            helper.getView(R.id.tv_dynamic_list_age_sex).setBackgroundResource(R.mipmap.arrow_men_ic);
        }
        Drawable drawable = null;
        // isLike 0 means not liked; the chosen drawable is attached to the left of the like count
        // only after the action label is handled.
        if (item.getIsLike() == 0) {
            drawable = mContext.getResources().getDrawable(R.mipmap.arrow_praise_no);
        }else {
            drawable = mContext.getResources().getDrawable(R.mipmap.arrow_praise_yes);
        }
        // isOpenBox 1 switches the label to a private-chat prompt; any other value keeps the
        // open-box prompt.
        if(item.getIsOpenBox()==1) {
            helper.setText(R.id.tv_dynamic_open_box, "私聊ta");
        }else {
            helper.setText(R.id.tv_dynamic_open_box, "拆ta盒");
        }
        // 自己发布的动态不显示拆盒按钮
        if (item.getUserId().intValue() == SpConfigUtils.getUserId()) {
            // The user's own posts drop the label entirely with GONE.
            helper.getView(R.id.tv_dynamic_open_box).setVisibility(View.GONE);
        }else {
            // For other authors, the global flag picks VISIBLE or INVISIBLE, and INVISIBLE keeps
            // the label's space so rows stay aligned.
            if(CardConfig.isVis) {
                helper.getView(R.id.tv_dynamic_open_box).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.tv_dynamic_open_box).setVisibility(View.INVISIBLE);
            }
        }

        ((TextView)helper.getView(R.id.tv_dynamic_list_like)).setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        // These fields are overwritten on each bind and point only at the latest row's grid.
        imageRecyclerView = (RecyclerView) helper.getView(R.id.new_dyn_image_rv);
        imageRecyclerView.setLayoutManager( new GridLayoutManager(mContext, 3));
        imageAdapter = new ImageViewAdapter( R.layout.item_image_10, item.getImagesUrl() );
        imageRecyclerView.setAdapter(imageAdapter);
        // The whole URL list and the tapped position are passed, so the preview opens at the image
        // that was tapped.
        imageAdapter.F1((adapter, view, position) -> ImagePreviewActivity.start(mContext, item.getImagesUrl(), position));
        helper.d(R.id.tv_dynamic_open_box,R.id.tv_dynamic_list_like,R.id.iv_dynamic_avatar);
    }
}
