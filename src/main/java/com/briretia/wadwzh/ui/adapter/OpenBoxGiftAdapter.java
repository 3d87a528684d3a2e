/*
 * Binds each gift from a box to a row with its name, thumbnail, quantity and total price; a null
 * item returns early and leaves the row's views as they were.
 */
package com.briretia.wadwzh.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.imageload.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.BoxGiftBean;

import java.util.List;

public class OpenBoxGiftAdapter extends BaseQuickAdapter<BoxGiftBean, BaseViewHolder> {
    public OpenBoxGiftAdapter(int layoutResId, @Nullable List<BoxGiftBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BoxGiftBean item) {
        if (item == null) {
            return;
        }
        // The total is the string price parsed as a double, times the count, truncated to int:
        // price "9.9" with num 3 gives 29.7, shown as "29".
        helper.setText(R.id.box_gift_name, item.getName())
                .setText(R.id.gift_price, "" + (int) (Double.parseDouble(item.getPrice()) * item.getNum()))
                .setText(R.id.box_gift_num, "x" + item.getNum());
        // Selecting a TextView is what starts marquee scrolling when its layout uses marquee
        // ellipsizing.
        helper.getView(R.id.box_gift_name).setSelected(true);
        ImageLoader.with(mContext).load(item.getThumbimage()).centerCrop().into((ImageView) helper.getView(R.id.box_gift_icon));
    }
}
