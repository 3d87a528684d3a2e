/*
 * Binds activity entries: theme, time, an extra tag, the open count, the creation time and a
 * nine-image grid. For rows with images, a fresh ViewAdapter is installed on the NineImageLayout,
 * and tapping a child opens ImagePreviewActivity at that index. A single image is also loaded as a
 * bitmap, and its width and height are passed to the grid's single-image sizing. With several
 * images, each one is center-cropped and given rounded corners.
 */
package com.briretia.wadwzh.ui.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.imageload.ImageLoader;
import app.ui.adapter.ViewAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.activity.ImagePreviewActivity;
import com.briretia.wadwzh.ui.bean.MineActivesBean;
import com.briretia.wadwzh.widget.NineImageLayout;

import java.util.List;

/**
 *    desc   : 我的页面活动
 */
public class MineActivesAdapter extends BaseQuickAdapter<MineActivesBean.DataBean, BaseViewHolder> {
    /**
     * Holds the grid of whichever row was bound most recently and is overwritten on every convert,
     * so the asynchronous callback below uses a captured local copy instead.
     */
    private NineImageLayout nineImageLayout;

    public MineActivesAdapter(int layoutResId, @Nullable List<MineActivesBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MineActivesBean.DataBean item) {
        if (item == null) {
            return;
        }

        // createtime is read as seconds and scaled by 1000L to milliseconds, then formatted with
        // TimeUtils' default pattern.
        helper.setText(R.id.actives_title, item.getAct_theme())
                .setText(R.id.actives_time, item.getAct_time())
                .setText(R.id.actives_tag, item.getAct_other())
                .setText(R.id.mine_actives_open_num, item.getOpen_nums() + "")
                .setText(R.id.mine_actives_time, TimeUtils.millis2String(item.getCreatetime() * 1000L));

        nineImageLayout = helper.getView(R.id.nil_activity_nine_image);
        // Final local copy captured by the bitmap callback, so the size update reaches this row's
        // grid even after the field has moved on to a later row.
        final NineImageLayout rowNineImageLayout = nineImageLayout;




        // getImages_url() must not return null. An empty list only hides the grid and installs no
        // new adapter.
        if (item.getImages_url().isEmpty()) {
            nineImageLayout.setVisibility(View.GONE);
        } else {
            nineImageLayout.setVisibility(View.VISIBLE);
            //设置数据集合
            nineImageLayout.setAdapter(new ViewAdapter() {

                @Override
                public void onChildClick(int position, View view) {
                    super.onChildClick(position, view);
                    // Passes the whole URL list plus the tapped index, so the preview opens on the
                    // image that was tapped.
                    ImagePreviewActivity.start(mContext, item.getImages_url(), position);
                }

                @Override
                public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                    return inflater.inflate(R.layout.item_img_layout, parent, false);
                }

                @Override
                public int getItemViewType() {
                    // Returns the size of this row's URL list rather than a layout id; for four
                    // images it returns 4.
                    return item.getImages_url().size();
                }

                @Override
                public void bindView(View itemView, int position) {
                    ImageView imageView = itemView.findViewById(R.id.iv_image_show_image);

                    // Plain load into the cell. In the multi-image branch, a second load into the
                    // same view follows; in the single-image branch, the second load goes to a
                    // bitmap target, so this load is what the cell shows.
                    ImageLoader.with(mContext)
                            .load(item.getImages_url().get(position))
                            .into(imageView);


                    if (item.getImages_url().size() == 1) {
                        // The corner radius is the dp_10 dimension in pixels, truncated to int; at
                        // a density of 3 it gives 30.
                        ImageLoader.with(mContext)
                                .asBitmap() //要转换成Bitmap必须在这里设值
                                .load(item.getImages_url().get(position))
                                .transform(new MultiTransformation<>(new CenterCrop(),
                                        new RoundedCorners((int) mContext.getResources().getDimension(R.dimen.dp_10))))
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                        // Runs when the transformed bitmap is ready, possibly
                                        // after this row's views have been rebound, and reports
                                        // that bitmap's width and height.
                                        int srcWidth = bitmap.getWidth(),
                                                srcHeight = bitmap.getHeight();
                                        //传入图片真实的宽度和高度
                                        rowNineImageLayout.setSingleImageSize(srcWidth, srcHeight, imageView);
                                    }
                                });

                    } else {
                        ImageLoader.with(mContext)
                                .load(item.getImages_url().get(position))
                                .transform(new MultiTransformation<>(new CenterCrop(),
                                        new RoundedCorners((int) mContext.getResources().getDimension(R.dimen.dp_10))))
                                .into(imageView);

                    }
                }
            });

        }


        helper.d(R.id.actives_list_more);
    }
}
