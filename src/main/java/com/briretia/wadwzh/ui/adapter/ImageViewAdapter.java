/*
 * Displays one image per string item in a quick-adapter list, loading it center-cropped into
 * item_image_iv.
 */
package com.briretia.wadwzh.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.imageload.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;

import java.util.List;

/**
 *    desc   : 图片展示适配器
 */
public class ImageViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public ImageViewAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // Returning early clears nothing, so a recycled view keeps whatever image it showed
        // before.
        if (item == null) {
            return;
        }

        ImageLoader.with(mContext)
                .load(item)
                .centerCrop().into((ImageView) helper.getView(R.id.item_image_iv));
    }
}
