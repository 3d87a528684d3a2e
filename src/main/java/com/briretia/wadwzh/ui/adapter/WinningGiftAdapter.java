/*
 * Binds a ranked list of winning records. Each row shows the winner's nickname, a formatted time,
 * the gift price, the avatar and the gift thumbnail. The first three positions are marked with the
 * images list_top1 to list_top3, and later positions with a numeric rank.
 */
package com.briretia.wadwzh.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.imageload.ImageLoader;

import com.blankj.utilcode.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.WinningDataBean;

import java.util.List;

public class WinningGiftAdapter extends BaseQuickAdapter<WinningDataBean.DataBean, BaseViewHolder> {

    /**
     * The caller supplies the layout resource, so it must contain every view id that convert looks
     * up.
     */
    public WinningGiftAdapter(int layoutResId, @Nullable List<WinningDataBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WinningDataBean.DataBean item) {
        if (null == item) {
            return;
        }

        // createtime is treated as seconds. The 1000L makes the multiplication long, because int
        // arithmetic would overflow for any value above 2,147,483.
        helper.setText(R.id.winning_user_name, item.getNickname())
                .setText(R.id.winning_user_time, TimeUtils.millis2String(item.getCreatetime() * 1000L))
                .setText(R.id.winning_gift_price, item.getGift_price());

        // Positions 0 to 2 take the image branch. Both views' visibility is set on each path
        // because rows are recycled.
        if (helper.getAdapterPosition() <= 2) {
            helper.getView(R.id.list_top_iv).setVisibility(View.VISIBLE);
            helper.getView(R.id.list_top_tv).setVisibility(View.GONE);
            if (helper.getAdapterPosition() == 0) {
                helper.A(R.id.list_top_iv, R.mipmap.list_top1);
            } else if (helper.getAdapterPosition() == 1) {
                helper.A(R.id.list_top_iv, R.mipmap.list_top2);
            } else {
                helper.A(R.id.list_top_iv, R.mipmap.list_top3);
            }
        } else {
            helper.getView(R.id.list_top_iv).setVisibility(View.GONE);
            helper.getView(R.id.list_top_tv).setVisibility(View.VISIBLE);
            // Addition happens before string concatenation, so position 3 displays "4".
            helper.setText(R.id.list_top_tv, helper.getAdapterPosition() + 1 + "");
        }

        ImageView userIcon = helper.getView(R.id.winning_user_icon);
        ImageLoader.withContext(mContext)
                .load(item.getAvatar())
                .centerCrop()
                .into(userIcon);
        ImageView giftIcon = helper.getView(R.id.winning_gift_icon);
        ImageLoader.withContext(mContext)
                .load(item.getThumbimage())
                .centerCrop()
                .into(giftIcon);
    }
}
