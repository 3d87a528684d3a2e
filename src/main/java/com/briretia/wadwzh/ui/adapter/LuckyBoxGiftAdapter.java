/*
 * Shows gifts as grid cells, each with a name, a whole-number price, a center-cropped thumbnail
 * and a box background chosen by the gift's type. Type 1 uses the common box art, and every other
 * type uses the advanced box art.
 */
package com.briretia.wadwzh.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.imageload.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.LuckyGiftBean;

import java.util.List;

public class LuckyBoxGiftAdapter extends BaseQuickAdapter<LuckyGiftBean, BaseViewHolder> {

    private int type;

    public LuckyBoxGiftAdapter(int layoutResId, @Nullable List<LuckyGiftBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    public void convert(BaseViewHolder helper, LuckyGiftBean item) {
        if (item == null) {
            return;
        }

        // The price arrives as text, is parsed as a double and then cast to int, which truncates
        // toward zero, so "12.9" shows as 12. A non-numeric price throws NumberFormatException
        // during bind.
        helper.setText(R.id.gift_name, item.getGift_name())
                .setText(R.id.gift_price, String.valueOf((int) Double.parseDouble(item.getGift_price())));

        // The selected state is set on every bind; a TextView with marquee ellipsizing only
        // scrolls while it is selected.
        helper.getView(R.id.gift_price).setSelected(true);


        ImageLoader.with(mContext)
                .load(item.getGift_thumbimage())
                .centerCrop().into((ImageView) helper.getView(R.id.gift_icon));

        // The background is set in both branches, so a recycled cell never keeps the other box
        // art.
        if (item.getType() == 1){
            helper.getView(R.id.lucky_box_ordinary_bg).setBackground(mContext.getResources().getDrawable(R.mipmap.bbox_common_box));
        }else {
            helper.getView(R.id.lucky_box_ordinary_bg).setBackground(mContext.getResources().getDrawable(R.mipmap.bbox_advance_box));
        }

    }
}
