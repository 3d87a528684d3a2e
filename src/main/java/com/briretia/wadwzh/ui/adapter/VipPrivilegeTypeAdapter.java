/*
 * Binds each VipTypeBean to a row showing its name, its description and its price prefixed with
 * "￥", and marks at most one row as selected. The selected index is kept in selectedPosition.
 * convert compares each row's adapter position with it to pick the selected or plain background
 * drawable and text colours. setSelectedPosition stores a new index and rebinds every row.
 */
package com.briretia.wadwzh.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.VipTypeBean;

import java.util.List;

public class VipPrivilegeTypeAdapter extends BaseQuickAdapter<VipTypeBean, BaseViewHolder> {

    /**
     * Index of the highlighted row; it starts at -1 so that no row is drawn as selected before a
     * choice is made.
     */
    private int selectedPosition = -1; // 初始没有选中

    public VipPrivilegeTypeAdapter(int layoutResId, @Nullable List<VipTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, VipTypeBean item) {
        if (item == null) {
            return;
        }
        holder.setText(R.id.vip_type_data_tv,item.getName())
                .setText(R.id.vip_type_tips_tv,item.getDescription()).setText(R.id.vip_type_price_tv,new StringBuilder().append("￥").append(item.getPrice()).toString());


        // Both branches set the same three views, so a recycled holder that was selected earlier
        // goes back to the plain drawable and black text.
        if(holder.getAdapterPosition() == selectedPosition){
            holder.u(R.id.vip_privilege_type_root_rl,R.drawable.vip_pay_type_y);
            holder.V(R.id.vip_type_data_tv,mContext.getResources().getColor(R.color.color_df5bef));
            holder.V(R.id.vip_type_price_tv,mContext.getResources().getColor(R.color.color_df5bef));
        }else {
            holder.u(R.id.vip_privilege_type_root_rl,R.drawable.vip_pay_type_n);
            holder.V(R.id.vip_type_data_tv,mContext.getResources().getColor(R.color.black));
            holder.V(R.id.vip_type_price_tv,mContext.getResources().getColor(R.color.black));
        }

    }

    /**
     * Rebinding the whole list redraws the old selected row in its plain look as well as drawing
     * the new one.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
