/*
 * Binds winning records: name, creation time converted from seconds, gift price text and a
 * circular thumbnail. Null items return before any view is touched.
 */
package com.briretia.wadwzh.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import app.imageload.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.MineWinningRecordBean;

import java.util.List;

public class MineWinningGiftAdapter extends BaseQuickAdapter<MineWinningRecordBean.DataBean, BaseViewHolder> {

    public MineWinningGiftAdapter(int layoutResId, @Nullable List<MineWinningRecordBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MineWinningRecordBean.DataBean item) {
        if (item == null) {
            return;
        }
        // Gift price goes to setText as returned by the getter, with no prefix or formatting.
        helper.setText(R.id.winning_user_name, item.getName())
                .setText(R.id.winning_user_time, TimeUtils.millis2String(item.getCreatetime() * 1000L))
                .setText(R.id.winning_gift_price, item.getGift_price());
        // circleCrop clips the thumbnail to a circle before it fills the icon view.
        ImageLoader.with(mContext)
                .load(item.getThumbimage())
                .circleCrop()
                .into((ImageView) helper.getView(R.id.winning_user_icon));
    }
}
