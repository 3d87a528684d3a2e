/*
 * Binds feed posts into rows showing avatar, name, age and gender badge, address or "保密" with the
 * post time, HTML content, like count and icon, an open-box button, and a NineImageLayout image
 * grid. Each bind gives the grid a new anonymous ViewAdapter that captures the item and reads its
 * image list to report the view type, create and fill child views, and open the preview on tap.
 * When a post has exactly one image, an extra bitmap request reads the image size so the grid can
 * size that single cell. The target of that request is kept in the holder and cleared at the start
 * of the next bind, so a late result for an earlier item cannot resize the grid of a recycled row.
 */
package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.briretia.wadwzh.util.TimeUtils;
import app.ui.adapter.ViewAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.briretia.wadwzh.R;
import com.hjq.base.BaseAdapter;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.http.api.DynamicListApi;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.ImagePreviewActivity;
import com.briretia.wadwzh.widget.NineImageLayout;

public class DynamicListAdapter extends AppAdapter<DynamicListApi.Bean.DynamicData> {
    public DynamicListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public DynamicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DynamicViewHolder();
    }

    public final class DynamicViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        private AppCompatImageView avatarView;
        private AppCompatTextView nameView;
        private AppCompatTextView ageSexView;
        private AppCompatTextView timeView;
        private NineImageLayout nineImageLayout;
        private AppCompatTextView likeView;
        private AppCompatTextView openBoxView;
        private AppCompatTextView contentView;
        /**
         * Assigned only when the bound item has exactly one image; at the start of each bind it is
         * cleared through Glide and set to null.
         */
        private SimpleTarget<Bitmap> singleImageTarget;

        {
            // The instance initializer runs after the super constructor has inflated
            // item_dynamic_list, so these lookups resolve against that layout.
            avatarView = findViewById(R.id.iv_dynamic_avatar);
            nameView = findViewById(R.id.tv_dynamic_name);
            ageSexView = findViewById(R.id.tv_dynamic_list_age_sex);
            timeView = findViewById(R.id.tv_dynamic_time);
            nineImageLayout = findViewById(R.id.nil_dynamic_nine_image);
            likeView = findViewById(R.id.tv_dynamic_list_like);
            openBoxView = findViewById(R.id.tv_dynamic_open_box);
            contentView = findViewById(R.id.tv_dynamic_list_cotent);
        }

        private DynamicViewHolder() {
            super(R.layout.item_dynamic_list);
        }

        @Override
        public void onBindView(int position) {
            DynamicListApi.Bean.DynamicData item = getItem(position);
            if (singleImageTarget != null) {
                // Clearing cancels the earlier item's size request, so its onResourceReady cannot
                // call setSingleImageSize for an item this holder no longer shows.
                Glide.with(getContext()).clear(singleImageTarget);
                singleImageTarget = null;
            }
            // CenterCrop runs before CircleCrop, so the avatar is first cropped to fill the view
            // and then masked to a circle.
            Glide.with(getContext())
                    .load(item.getAvatar())
                    .transform(new MultiTransformation<>(new CenterCrop(),
                            new CircleCrop()))
                    .into(avatarView);
            // Own posts, matched by user id against SpConfigUtils.getUserId(), hide the open-box
            // button.
            if (item.getUserId() == SpConfigUtils.getUserId()) {
                openBoxView.setVisibility(View.GONE);
            } else {
                openBoxView.setVisibility(View.VISIBLE);
            }
            nameView.setText(item.getNickname());
            // The content is parsed as HTML, so markup in it is rendered as styled text rather
            // than shown as tags.
            contentView.setText(Html.fromHtml(item.getContent()));
            ageSexView.setText(item.getAge() + "");
            // Only gender 0 gets the men badge; any other value gets the women badge.
            if (item.getGender() == 0) {
                ageSexView.setBackgroundResource(R.mipmap.arrow_men_ic);
            } else {
                ageSexView.setBackgroundResource(R.mipmap.arrow_women_ic);
            }
            // Only openswitch == 1 shows the address; any other value shows "保密" in its place.
            // createtime is in seconds and is scaled to milliseconds.
            if (item.getOpenswitch() == 1) {
                timeView.setText(item.getAddress() + " • " + TimeUtils.formatTime(item.getCreatetime() * 1000L));
            } else {
                timeView.setText("保密 • " + TimeUtils.formatTime(item.getCreatetime() * 1000L));
            }
            if (item.getUserId() == SpConfigUtils.getUserId()) {
                openBoxView.setVisibility(View.GONE);
            } else {
                openBoxView.setVisibility(View.VISIBLE);

                Drawable drawable;
                // The null check comes first because comparing a null boxed value with 0 would
                // throw; a null, like any nonzero value, falls to the "私聊ta" label with the chat
                // icon.
                if (item.getIsOpenBox() != null && item.getIsOpenBox() == 0) {
                    openBoxView.setText("拆ta盒");
                    drawable = getContext().getResources().getDrawable(R.mipmap.arrow_open_box);
                } else {
                    openBoxView.setText("私聊ta");
                    drawable = getContext().getResources().getDrawable(R.mipmap.arrow_chat);
                }
                openBoxView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }

            Drawable drawable;
            // Only isLike 0 shows the unliked icon; the icon is drawn left of the count at its
            // intrinsic size.
            if (item.getIsLike() == 0) {
                drawable = getContext().getResources().getDrawable(R.mipmap.arrow_praise_no);
            } else {
                drawable = getContext().getResources().getDrawable(R.mipmap.arrow_praise_yes);
            }
            likeView.setText(item.getLikes() + "");
            likeView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

            // getImagesUrl() must not return null. An empty list hides the grid.
            if (item.getImagesUrl().isEmpty()) {
                nineImageLayout.setVisibility(View.GONE);
            } else {
                nineImageLayout.setVisibility(View.VISIBLE);
                // The adapter is created per bind and captures this bind's item, so its callbacks
                // always read the images of the post now shown.
                nineImageLayout.setAdapter(new ViewAdapter() {
                    @Override
                    public void onChildClick(int position, View view) {
                        // The position here is the child's index in the grid, used as the start
                        // index of the preview.
                        super.onChildClick(position, view);
                        //点击查看大图
                        ImagePreviewActivity.start(DynamicListAdapter.this.getContext(), item.getImagesUrl(), position);
                    }

                    @Override
                    public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                        return inflater.inflate(R.layout.item_img_layout, parent, false);
                    }

                    @Override
                    public void bindView(View view, int position) {

                        ImageView ivCommentShowImage = view.findViewById(R.id.iv_image_show_image);
                        Glide.with(DynamicListAdapter.this.getContext())
                                .load(item.getImagesUrl().get(position))
                                .into(ivCommentShowImage);
                        // With a single image, two requests run: a bitmap request into a
                        // SimpleTarget only to learn the image size, and a drawable request that
                        // shows the image with rounded corners of dp_10 converted to whole pixels.
                        if (item.getImagesUrl().size() == 1) {
                            singleImageTarget = Glide.with(DynamicListAdapter.this.getContext())
                                    .asBitmap()
                                    .transform(new MultiTransformation<>(new CenterCrop(),
                                            new RoundedCorners((int) DynamicListAdapter.this.getContext().getResources().getDimension(R.dimen.dp_10))))
                                    .load(item.getImagesUrl().get(0))
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                            // These are the dimensions of the bitmap Glide
                                            // delivers after the CenterCrop and RoundedCorners
                                            // transformation, handed to the grid together with the
                                            // child view that shows it.
                                            int measuredWidth = resource.getWidth();
                                            int measuredHeight = resource.getHeight();
                                            nineImageLayout
                                                    .setSingleImageSize(measuredWidth, measuredHeight, ivCommentShowImage);

                                        }
                                    });

                            Glide.with(DynamicListAdapter.this.getContext())
                                    .load(item.getImagesUrl().get(0))
                                    .transform(new MultiTransformation<>(new CenterCrop(),
                                            new RoundedCorners((int) DynamicListAdapter.this.getContext().getResources().getDimension(R.dimen.dp_10))))
                                    .into(ivCommentShowImage);

                        } else
                            Glide.with(DynamicListAdapter.this.getContext())
                                    .load(item.getImagesUrl().get(position))
                                    .transform(new MultiTransformation<>(new CenterCrop(),
                                            new RoundedCorners((int) DynamicListAdapter.this.getContext().getResources().getDimension(R.dimen.dp_10))))
                                    .into(ivCommentShowImage);

                    }

                    @Override
                    public int getItemViewType() {
                        // The view type is the image count, so a post with four images reports 4.
                        return item.getImagesUrl().size();
                    }

                });
            }
        }

    }


}
