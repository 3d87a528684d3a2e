/*
 * Binds owned props: a status switch sets the frame background plus the status icon's visibility
 * and image, then every row gets the same expiry line and a Glide-loaded thumbnail. Statuses 0 and
 * 2 share the unselected frame, and 1 and 2 both show the icon, each with its own image.
 */
package com.briretia.wadwzh.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.MyBagGiftBean;

import java.util.List;

public class MyBagHeadAndCarAdapter extends BaseQuickAdapter<MyBagGiftBean.DataBean, BaseViewHolder> {

    public MyBagHeadAndCarAdapter(int layoutResId, @Nullable List<MyBagGiftBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MyBagGiftBean.DataBean item) {
        if (item == null) return;
        // Only statuses 0, 1 and 2 are handled; any other value matches no case and leaves the
        // frame and icon as they were.
        switch (item.getStatus()){
            case 0: //未使用
                helper.getView(R.id.rl_me_packsack).setBackgroundResource(R.drawable.bg_me_packsack_select_no);
                // INVISIBLE keeps the icon's space, so the row layout does not shift between
                // statuses.
                helper.getView(R.id.iv_me_packsack_status).setVisibility(View.INVISIBLE);
                break;
            case 1: //使用
                helper.getView(R.id.rl_me_packsack).setBackgroundResource(R.drawable.bg_me_packsack_select);
                helper.getView(R.id.iv_me_packsack_status).setVisibility(View.VISIBLE);
                ((ImageView)helper.getView(R.id.iv_me_packsack_status)).setImageResource(R.mipmap.me_packsack_use_ic);
                break;
            case 2: //过期
                helper.getView(R.id.rl_me_packsack).setBackgroundResource(R.drawable.bg_me_packsack_select_no);
                helper.getView(R.id.iv_me_packsack_status).setVisibility(View.VISIBLE);
                ((ImageView)helper.getView(R.id.iv_me_packsack_status)).setImageResource(R.mipmap.me_packsack_past_due_ic);
                break;
        }

        helper.getView(R.id.tv_me_packsack_time).setVisibility(View.VISIBLE);
        // Endtime is seconds; after scaling to milliseconds, the first ten characters of the
        // formatted string are kept, the yyyy-MM-dd part of the library's default yyyy-MM-dd
        // HH:mm:ss pattern.
        helper.setText(R.id.tv_me_packsack_time,"到期时间:"+TimeUtils.millis2String(item.getEndtime()*1000L).substring(0,10));
        Glide.with(mContext).load(item.getProp_thumbimage()).into((ImageView) helper.getView(R.id.iv_me_packsack_img));
    }
}
