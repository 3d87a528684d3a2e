/*
 * Binds one recharge option per row, showing getDiamonds and the money amount prefixed with "￥".
 * The background id passed to holder.u for ll_recharge depends on each bean's own getIsSelect
 * flag. Selection therefore lives in the data rather than in the adapter.
 */
package com.briretia.wadwzh.ui.adapter;

import androidx.annotation.Nullable;

import app.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.http.api.RechargeNumListApi;

import java.util.List;

public class RechargeItemAdapter extends BaseQuickAdapter<RechargeNumListApi.Bean, BaseViewHolder> {


    public RechargeItemAdapter(int layoutResId, @Nullable List<RechargeNumListApi.Bean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, RechargeNumListApi.Bean data) {

        if (data == null) {
            return;
        }

        holder.setText(R.id.tv_recharge_number, data.getDiamonds())
                .setText(R.id.tv_recharge_price, StringUtils.newBuilder("￥").append(data.getMoney()).toString());

        // Both branches pass a background, so a recycled row never keeps the previous item's
        // selected shape.
        if (data.getIsSelect()) {
            holder.u(R.id.ll_recharge, R.drawable.shape_df5_10_sou);
        } else {
            holder.u(R.id.ll_recharge, R.drawable.shape_gray_15);
        }
    }
}
