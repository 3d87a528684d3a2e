/*
 * Binds purchase-option cards, showing each item's name, its price with a ￥ sign and an
 * original-price label. Each card is styled from the bean's own isSelect flag: the selected style
 * uses the df5bef colour resource on all three texts, and the other style uses black text.
 * setSelectedIndex stores an index and redraws every row.
 */
package com.briretia.wadwzh.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.Log;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.BuyMatchTypeBean;

import java.util.List;

public class SoubretteAdapter  extends BaseQuickAdapter<BuyMatchTypeBean, BaseViewHolder> {

    private int selectedIndex = -1;

    public SoubretteAdapter(int layoutResId, @Nullable List<BuyMatchTypeBean>  list) {
        super(layoutResId, list);


    }
    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(BaseViewHolder holder, BuyMatchTypeBean bean) {
        // A null item leaves the recycled row showing whatever it was last bound to.
        if (bean == null)
            return;
        holder.setText(R.id.tv_soubrette_card_title, bean.getName())
                .setText(R.id.tv_soubrette_card_price, "￥" + bean.getPrice())
                .setText(R.id.tv_soubrette_card_original_title, "原价: ￥" + bean.getPrime_price());

        Log.e("位置==", "" + holder.getAdapterPosition());

        // The highlight follows the bean's flag, so to change it a caller must update the beans
        // before the rows are redrawn.
        if (bean.isSelect()) {
            holder.u(R.id.soubrette_bg_ll, R.drawable.shape_df5_10_sou);
            holder.V(R.id.tv_soubrette_card_title, mContext.getResources().getColor(R.color.color_df5bef));
            holder.V(R.id.tv_soubrette_card_price, mContext.getResources().getColor(R.color.color_df5bef));
            holder.V(R.id.tv_soubrette_card_original_title, mContext.getResources().getColor(R.color.color_df5bef));
        } else {
            holder.u(R.id.soubrette_bg_ll, R.drawable.bg_soubrette_card_no);
            holder.V(R.id.tv_soubrette_card_title, Color.BLACK);
            holder.V(R.id.tv_soubrette_card_price, Color.BLACK);
            holder.V(R.id.tv_soubrette_card_original_title, Color.BLACK);
        }


    }


    public void setSelectedIndex(int position) {
        selectedIndex = position;
        // Redraws every visible card.
        notifyDataSetChanged();
    }

}
