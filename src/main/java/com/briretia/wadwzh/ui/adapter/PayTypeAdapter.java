/*
 * Shows each payment method as a row with its name and icon, and picks the row background from the
 * item's isSelect flag. Selection therefore lives in the data items, and a rebind is what shows a
 * change in it.
 */
package com.briretia.wadwzh.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.imageload.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.http.api.PayTypeListApi;

import java.util.List;

public class PayTypeAdapter extends BaseQuickAdapter<PayTypeListApi.Bean, BaseViewHolder> {

    public PayTypeAdapter(int layoutResId, @Nullable List<PayTypeListApi.Bean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PayTypeListApi.Bean item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.pay_type_name, item.getName());
        ImageLoader.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.pay_type_icon));
        // Both branches assign a background, so a recycled row never keeps the other state's
        // drawable.
        if (item.getIsSelect()) {
            helper.u(R.id.ll_pay_type, R.drawable.shape_df5_10_sou);
        } else {
            helper.u(R.id.ll_pay_type, R.drawable.shape_gray_15);
        }
    }
}
