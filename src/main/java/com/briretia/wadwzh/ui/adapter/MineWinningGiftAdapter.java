package com.briretia.wadwzh.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import c.e.a.c.l1;
import app.imageload.b_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.MineWinningRecordBean;

import java.util.List;

/**
 * Rows for the winning record: gift name, time, price and thumbnail.
 */
public class MineWinningGiftAdapter extends BaseQuickAdapter<MineWinningRecordBean.DataBean, BaseViewHolder> {

    public MineWinningGiftAdapter(int layoutResId, @Nullable List<MineWinningRecordBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MineWinningRecordBean.DataBean item) {
        if (item == null) {
            return;
        }
        // 1000L keeps the time product in long arithmetic, e.g. 1700000000 becomes 1700000000000
        // with no int overflow.
        helper.setText(R.id.winning_user_name, item.getName())
                .setText(R.id.winning_user_time, l1.P0(item.getCreatetime() * 1000L))
                .setText(R.id.winning_gift_price, item.getGift_price());
        b_2.j(mContext)
                .q(item.getThumbimage())
                .m()
                .k1((ImageView) helper.getView(R.id.winning_user_icon));
    }
}
