/*
 * Binds posted activities to list rows: author avatar and name, creation time, theme, activity
 * time, companion text, an age badge and a like count. Gender picks the badge background and the
 * like flag picks the like icon. The open-box button shows only when CardConfig.isVis is on and
 * the post is not the signed-in user's, and its label depends on whether the box was already
 * opened. Images go into a NineImageLayout through a ViewAdapter built on every bind that captures
 * the row's item. A single image is also loaded as a bitmap so the layout gets the image's real
 * width and height, and tapping any image opens the preview at that index.
 */
package com.briretia.wadwzh.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.imageload.ImageLoader;
import com.briretia.wadwzh.util.TimeUtils;
import app.ui.adapter.ViewAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.CardConfig;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.ImagePreviewActivity;
import com.briretia.wadwzh.ui.bean.MineActivesBean;
import com.briretia.wadwzh.widget.NineImageLayout;

import java.util.List;

public class PersonalActivesAdapter extends BaseQuickAdapter<MineActivesBean.DataBean, BaseViewHolder> {
    /**
     * Reassigned on every convert call, so it only refers to the most recently bound row's layout.
     */
    private NineImageLayout nineImageLayout;

    public PersonalActivesAdapter(int layoutResId, @Nullable List<MineActivesBean.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    public void convert(BaseViewHolder helper, MineActivesBean.DataBean item) {
        if (item == null) {
            return;
        }
        // createtime is in seconds and is turned into milliseconds with a long multiply:
        // 1,700,000,000 s becomes 1,700,000,000,000 ms, which would overflow an int.
        helper.setText(R.id.tv_activity_name, item.getNickname())
                .setText(R.id.tv_activity_time, TimeUtils.formatTime(item.getCreatetime() * 1000L))
                .setText(R.id.tv_activity_act_theme, item.getAct_theme())
                .setText(R.id.tv_activity_act_time, item.getAct_time())
                .setText(R.id.tv_activity_act_object, item.getAct_other())
                .setText(R.id.tv_activity_list_age_sex, item.getAge() + "")
                .setText(R.id.tv_activity_list_like, item.getLikes() + "");
        ImageLoader.with(mContext).load(item.getAvatar()).circleCrop().into((ImageView) helper.getView(R.id.iv_activity_avatar));
        // Only 1 selects the women badge; 0 or any other value falls through to the men badge.
        if (item.getGender() == 1) {
            //女
            helper.getView(R.id.tv_activity_list_age_sex).setBackgroundResource(R.mipmap.arrow_women_ic);
        } else {
            helper.getView(R.id.tv_activity_list_age_sex).setBackgroundResource(R.mipmap.arrow_men_ic);
        }
        // The button is hidden on the user's own posts, shown on everyone else's, and hidden on
        // all rows while CardConfig.isVis is false.
        if (CardConfig.isVis) {
            if (item.getUser_id() == SpConfigUtils.getUserId()) {
                helper.getView(R.id.tv_activity_open_box).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_activity_open_box).setVisibility(View.VISIBLE);
            }
        } else {
            helper.getView(R.id.tv_activity_open_box).setVisibility(View.GONE);

        }

        // 1 means the box is already opened, so the button offers a private chat ("私聊ta"); any
        // other value keeps the open-box label.
        if (item.getIs_open_box() == 1) {
            helper.setText(R.id.tv_activity_open_box, "私聊ta");
        } else {
            helper.setText(R.id.tv_activity_open_box, "拆ta盒");
        }
        Drawable drawable;
        // 0 means not liked; any nonzero value shows the liked icon.
        if (item.getIs_like() == 0) {
            drawable = mContext.getResources().getDrawable(R.mipmap.arrow_praise_no);
        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.arrow_praise_yes);
        }
        ((TextView) helper.getView(R.id.tv_activity_list_like)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        nineImageLayout = (NineImageLayout) helper.getView(R.id.nil_activity_nine_image);
        // The final copy is what the asynchronous bitmap callback captures, so it keeps pointing
        // at this row's layout after the field is reassigned by later binds.
        final NineImageLayout rowNineImageLayout = nineImageLayout;
        // getImages_url must be non-null here; an empty list hides the grid entirely.
        if (item.getImages_url().isEmpty()) {
            nineImageLayout.setVisibility(View.GONE);
        } else {
            nineImageLayout.setVisibility(View.VISIBLE);
            nineImageLayout.setAdapter(new ViewAdapter() {
                @Override
                public void bindView(@NonNull View view, int position) {
                    ImageView imageView = view.findViewById(R.id.iv_image_show_image);
                    ImageLoader.with(mContext).load(item.getImages_url().get(position)).into(imageView);
                    // For a lone image, the bitmap request only measures: its decoded width and
                    // height go to setSingleImageSize together with the cell's ImageView, and the
                    // load after it puts the rounded image into the view.
                    if (item.getImages_url().size() == 1) {
                        ImageLoader.with(mContext).asBitmap().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners((int) mContext.getResources().getDimension(R.dimen.dp_10)))).load(item.getImages_url().get(0)).into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                int wd = resource.getWidth();
                                int hi = resource.getHeight();
                                rowNineImageLayout.setSingleImageSize(wd, hi, imageView);
                            }
                        });
                        ImageLoader.with(mContext).load(item.getImages_url().get(0)).transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners((int) mContext.getResources().getDimension(R.dimen.dp_10)))).into(imageView);
                    } else {
                        ImageLoader.with(mContext).load(item.getImages_url().get(position)).transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners((int) mContext.getResources().getDimension(R.dimen.dp_10)))).into(imageView);
                    }
                }

                @Override
                public int getItemViewType() {
                    // The view type is the image count, so posts with one image and with four
                    // images report different types.
                    return item.getImages_url().size();
                }

                @NonNull
                @Override
                public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
                    return inflater.inflate(R.layout.item_img_layout, parent, false);
                }

                @Override
                public void onChildClick(int position, @NonNull View view) {
                    super.onChildClick(position, view);
                    // The full URL list and the tapped index are passed, so the preview opens on
                    // the tapped image.
                    ImagePreviewActivity.start(mContext, item.getImages_url(), position);
                }
            });
        }
        helper.d(R.id.tv_activity_open_box);
    }
}
