/*
 * Renders membership plans as selectable cards from VipTypeBean items: name, price, a
 * struck-through original price after "原价 ￥", the description and a label picked by level. One
 * selected index, set from outside, decides which card gets the highlighted background and colors;
 * every other card gets the muted look.
 */
package com.briretia.wadwzh.ui.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.VipTypeBean;

import java.util.List;

public class VipCenterTypeAdapter extends BaseQuickAdapter<VipTypeBean, BaseViewHolder> {
    /**
     * -1 means no card is selected, since no adapter position equals it.
     */
    private int selectedPosition = -1;
    public VipCenterTypeAdapter(int layoutResId, @Nullable List<VipTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VipTypeBean item) {
        // A null entry returns early, leaving the card as last bound.
        if (null == item) {
            return;
        }
        helper.setText(R.id.vip_center_type_time, item.getName())
                .setText(R.id.vip_center_type_price, item.getPrice() + "")
                .setText(R.id.vip_center_type_original_price, StringUtils.newBuilder("原价 ￥")
                        .append(item.getPrime_price()).toString())
                .setText(R.id.vip_center_type_save, item.getDescription());
        // Levels "1", "2" and "3" each set a fixed label; any other level leaves the label as the
        // layout or an earlier bind left it.
        switch (item.getLevel()) {
            case "1":
                helper.setText(R.id.vip_center_type_info, "VIP包月");
                break;
            case "2":
                helper.setText(R.id.vip_center_type_info, "季度特惠");
                break;
            case "3":
                helper.setText(R.id.vip_center_type_info, "超值套餐");
                break;
        }
        //中划线
        ((TextView)helper.getView(R.id.vip_center_type_original_price)).getPaint()
                .setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //抗锯齿
        ((TextView)helper.getView(R.id.vip_center_type_original_price)).getPaint().setAntiAlias(true);
        // The index is matched against the adapter position at bind time. Both branches make the
        // same calls on the same views, so a recycled card never keeps the other state's look.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.u(R.id.vip_center_root_ll, R.mipmap.vip_box);
            helper.V(R.id.vip_center_type_time, mContext.getResources().getColor(R.color.color_df5bef));
            helper.V(R.id.vip_center_type_price_company, mContext.getResources().getColor(R.color.color_df5bef));
            helper.V(R.id.vip_center_type_price, mContext.getResources().getColor(R.color.color_df5bef));
            helper.u(R.id.vip_center_type_save,R.drawable.shape_df5_10);
            helper.V(R.id.vip_center_type_save, 0xFFFFFFFF);
        }else {
            helper.u(R.id.vip_center_root_ll, R.mipmap.vip_box_not);
            helper.V(R.id.vip_center_type_time, mContext.getResources().getColor(R.color.color_cececf));
            helper.V(R.id.vip_center_type_price_company, mContext.getResources().getColor(R.color.color_cececf));
            helper.V(R.id.vip_center_type_price, mContext.getResources().getColor(R.color.color_cececf));
            helper.u(R.id.vip_center_type_save,R.drawable.shape_vip_center_efeff2);
            helper.V(R.id.vip_center_type_save, mContext.getResources().getColor(R.color.color_cececf));
        }
    }

    /**
     * Stores the index and rebinds every row, so the previous card loses its highlight in the same
     * pass; pass -1 to clear the selection.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
