/*
 * Binds bag gifts to rows: a quantity label and a center-cropped thumbnail, skipping null items.
 */
package com.briretia.wadwzh.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.imageload.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.MyBagGiftBean;

import java.util.List;

public class MyBagAdapter extends BaseQuickAdapter<MyBagGiftBean.DataBean, BaseViewHolder> {

    public MyBagAdapter(int layoutResId, @Nullable List<MyBagGiftBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MyBagGiftBean.DataBean item) {
        if (item == null) return;

        // The quantity is prefixed with x, so a gift_num of 3 reads x3.
        helper.setText(R.id.bag_gift_num, "x" + item.getGift_num());
        // centerCrop fills the icon view, trimming whichever side of the thumbnail overflows.
        ImageLoader.with(mContext)
                .load(item.getThumbimage())
                .centerCrop()
                .into((ImageView) helper.getView(R.id.bag_gift_icon));

    }
}
