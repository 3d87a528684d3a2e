/*
 * Binds leaderboard rows showing rank, nickname, a total with a trailing ".00" removed, an icon
 * chosen by gender and a circle-cropped avatar. The rank number comes from the row's adapter
 * position, not from the data.
 */
package com.briretia.wadwzh.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.imageload.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.StarRankBean;

import java.util.List;

public class StarRankAdapter   extends BaseQuickAdapter<StarRankBean.DataBean, BaseViewHolder> {

    public StarRankAdapter(int layoutResId, @Nullable List<StarRankBean.DataBean> list) {
            super(layoutResId, list);

    }

    @Override
    public void convert(BaseViewHolder holder, StarRankBean.DataBean dataBean) {
        // A null item skips binding and leaves the recycled row as it was.
        if (dataBean == null)
            return;

            // 列表从第 4 名开始显示
            holder.setText(R.id.star_rank_user_num, "" + (holder.getAdapterPosition() + 4))
                    .setText(R.id.star_rank_user_name, dataBean.getNickname())
                    .setText(R.id.star_rank_age, "22")
                    .setText(R.id.star_rank_num, dataBean.getTotal().replace(".00", ""));

            // Gender 0 gets the men icon, and any other value gets the women icon.
            if (dataBean.getGender() == 0) {
                holder.A(R.id.star_rank_sex, R.mipmap.i_men);
            } else {
                holder.A(R.id.star_rank_sex, R.mipmap.i_women);
            }



            ImageLoader.with(mContext).load(dataBean.getAvatar()).circleCrop().into((ImageView)holder.getView(R.id.star_rank_user_icon));

    }
}
