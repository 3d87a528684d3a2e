/*
 * Binds a ranking list of TodayWinningBean.DataBean rows: nickname, total and a circle-cropped
 * avatar, plus a rank marker chosen from the row's adapter position rather than from the item.
 */
package com.briretia.wadwzh.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.imageload.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.TodayWinningBean;

import java.util.List;

public class TodayWinningAdapter extends BaseQuickAdapter<TodayWinningBean.DataBean, BaseViewHolder> {

    public TodayWinningAdapter(int layoutResId, @Nullable List<TodayWinningBean.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    public void convert(BaseViewHolder helper, TodayWinningBean.DataBean item) {
        // A null entry returns early, so the row keeps what it showed on its last bind.
        if (item==null){
            return;
        }
        helper.setText(R.id.winning_user_name,item.getNickname())
                .setText(R.id.winning_gift_price,item.getTotal());
        // Positions 0 to 2 show the image marker, each with its own mipmap, and hide the number;
        // later rows hide the image and show a 1-based number, so position 3 reads "4". Both views
        // are set on every bind, so a recycled row never keeps the other kind of marker.
        if (helper.getAdapterPosition()<=2){
            helper.getView(R.id.list_top_iv).setVisibility(View.VISIBLE);
            helper.getView(R.id.list_top_tv).setVisibility(View.GONE);
            if (helper.getAdapterPosition()==0){
               helper.A(R.id.list_top_iv,R.mipmap.list_top1);
            }else if (helper.getAdapterPosition()==1){
                helper.A(R.id.list_top_iv,R.mipmap.list_top2);
            }else {
                helper.A(R.id.list_top_iv,R.mipmap.list_top3);
            }
        }else {
            helper.getView(R.id.list_top_iv).setVisibility(View.GONE);
            helper.getView(R.id.list_top_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.list_top_tv,""+(helper.getAdapterPosition()+1));
        }
        ImageLoader.withContext(mContext)
                .load(item.getAvatar())
                .circleCrop()
                .into((ImageView) helper.getView(R.id.winning_user_icon));
    }
}
