/*
 * Binds one activity post per list row: the poster's round avatar, name, age, post time, a
 * gender-themed background, the post's theme, time and wished-for partner, a like count with its
 * icon, and an optional image grid. Each holder inflates its layout and looks up its views once,
 * then onBindView fills every view from the item at the given position. Image taps open
 * ImagePreviewActivity on the same list of URLs the grid shows, starting at the tapped index.
 */
package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.briretia.wadwzh.util.TimeUtils;
import app.imageload.ImageLoader;
import app.ui.adapter.ViewAdapter;

import app.util.StringUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.transition.Transition;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.http.api.ActivityListApi;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.ImagePreviewActivity;
import com.briretia.wadwzh.widget.NineImageLayout;

import java.util.ArrayList;

public class ActivityAdapter extends AppAdapter<ActivityListApi.Bean.ActivityData> {

    public ActivityAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each call creates a new holder, whose constructor inflates item_activity_list and
        // resolves its child views.
        return new ActivityViewHolder();
    }

    public final class ActivityViewHolder extends ViewHolder {

        //头像
        private AppCompatImageView avatarView;
        //昵称
        private AppCompatTextView nameView;
        //性别
        private AppCompatTextView ageSexView;
        //创建时间
        private AppCompatTextView timeView;
        //拆Ta盒按钮
        private AppCompatTextView openBoxView;
        //活动主题
        private AppCompatTextView themeView;
        //活动时间
        private AppCompatTextView actTimeView;
        //期待对象
        private AppCompatTextView objectView;
        //九宫格图片
        private NineImageLayout nineImageLayout;
        //点赞
        private AppCompatTextView likeView;
        //背景
        private LinearLayout backgroundLayout;

        private ActivityViewHolder() {
            super(R.layout.item_activity_list);
            // initView has to run after super has inflated the layout, because findViewById can
            // only find views inside that inflated row.
            initView();
        }

        private void initView() {
            nameView = findViewById(R.id.tv_activity_name);
            ageSexView = findViewById(R.id.tv_activity_list_age_sex);
            timeView = findViewById(R.id.tv_activity_time);
            openBoxView = findViewById(R.id.tv_activity_open_box);
            themeView = findViewById(R.id.tv_activity_act_theme);
            actTimeView = findViewById(R.id.tv_activity_act_time);
            objectView = findViewById(R.id.tv_activity_act_object);
            nineImageLayout = findViewById(R.id.nil_activity_nine_image);
            likeView = findViewById(R.id.tv_activity_list_like);
            backgroundLayout = findViewById(R.id.ll_activity_bg);
            avatarView = findViewById(R.id.iv_activity_avatar);
        }
        @Override
        public void onBindView(int position) {
            // The item is final because the anonymous grid adapter reads it after this method has
            // returned.
            final ActivityListApi.Bean.ActivityData item = getItem(position);
            // The avatar is loaded with both transforms applied together through MultiTransformation.
            ImageLoader.with(getContext()).load(item.getAvatar()).transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop())).into(avatarView);
            nameView.setText(item.getNickname());
            // Appending "" turns the int age into a String; passing the bare int to setText would
            // treat it as a string resource id, and the same holds for the like count below.
            ageSexView.setText(item.getAge()+"");
            // A gender of 0 selects the male set of three backgrounds, and any other value selects
            // the female set; both branches set all three, so a reused row never keeps the
            // previous post's theme.
            if (item.getGender() == 0) {
                ageSexView.setBackgroundResource(R.mipmap.arrow_men_ic);
                backgroundLayout.setBackgroundResource(R.mipmap.arrow_men_activity_bg);
                openBoxView.setBackgroundResource(R.mipmap.arrow_btn_men);
            } else {
                ageSexView.setBackgroundResource(R.mipmap.arrow_women_ic);
                backgroundLayout.setBackgroundResource(R.mipmap.arrow_women_activity_bg);
                openBoxView.setBackgroundResource(R.mipmap.arrow_btn_women);
            }
            // createtime is in seconds; multiplying by 1000L gives milliseconds in long
            // arithmetic, so 60 becomes 60000.
            timeView.setText(TimeUtils.formatTime(item.getCreatetime() * 1000L));
            // On the viewer's own posts the button is hidden. On other posts it is shown again,
            // which matters when a row that was hidden is reused.
            if (item.getUserId() == SpConfigUtils.getUserId()) {
                openBoxView.setVisibility(View.GONE);
            } else {
                openBoxView.setVisibility(View.VISIBLE);
                Drawable drawable = null;
                // The null check comes before the unboxing comparison. A null value and any value
                // other than 0 both lead to the chat label and icon.
                if (item.getIsOpenBox() != null && item.getIsOpenBox() == 0) {
                    openBoxView.setText("拆ta盒");
                    drawable = getContext().getResources().getDrawable(R.mipmap.arrow_open_box);
                } else {
                    openBoxView.setText("私聊ta");
                    drawable = getContext().getResources().getDrawable(R.mipmap.arrow_chat);
                }
                // The chosen icon is placed at the start of the button text at its intrinsic size.
                openBoxView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

            }
            themeView.setText(item.getActTheme());
            actTimeView.setText(item.getActTime());
            objectView.setText(StringUtils.newBuilder("期望对象：").append(item.getActOther()).toString());
            likeView.setText(item.getLikes() + "");
            Drawable drawable;
            // An isLike of 0 shows the not-liked icon, and any other value shows the liked one.
            if (item.getIsLike() == 0) {
                drawable = getContext().getResources().getDrawable(R.mipmap.arrow_praise_no);
            } else {
                drawable = getContext().getResources().getDrawable(R.mipmap.arrow_praise_yes);
            }
            likeView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // The URLs are copied into a new list that both the click handler and bindView use, so
            // the preview and the grid index the same entries.
            final ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.addAll(item.getImagesUrl());
            // When there are no images the grid is hidden; otherwise a new grid adapter is
            // attached on every bind.
            if (!imageUrls.isEmpty()) {
                nineImageLayout.setVisibility(View.VISIBLE);
                nineImageLayout.setAdapter(new ViewAdapter() {
                    @Override
                    public int getItemViewType() {
                        return item.getImagesUrl().size();
                    }
                    @Override
                    public void onChildClick(int position, View view) {
                        super.onChildClick(position, view);
                        // The preview receives the full URL list and starts at the tapped child's
                        // index.
                        ImagePreviewActivity.start(getContext(), imageUrls, position);
                    }
                    @Override
                    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, int position) {
                        return layoutInflater.inflate(R.layout.item_img_layout, viewGroup, false);
                    }

                    @Override
                    public void bindView(View view, final int position) {
                        final ImageView imageView = view.findViewById(R.id.iv_image_show_image);
                        ImageLoader.with(getContext()).load(imageUrls.get(position)).into(imageView);
                        // With exactly one image, the bitmap is loaded on its own, and when it is
                        // ready its pixel width and height are passed to setSingleImageSize to
                        // size that single cell.
                        if (imageUrls.size() == 1) {
                            //单张图片时按原图宽高调整显示尺寸
                            ImageLoader.with(getContext()).asBitmap().load(imageUrls.get(0)).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    int width = resource.getWidth();
                                    int height = resource.getHeight();
                                    nineImageLayout.setSingleImageSize(width, height, imageView);
                                }
                            });
                            ImageLoader.with(getContext()).load(imageUrls.get(0)).into(imageView);
                        } else {
                            ImageLoader.with(getContext()).load(imageUrls.get(position)).into(imageView);
                        }
                    }
                });
            } else {
                nineImageLayout.setVisibility(View.GONE);
            }
        }
    }
}
