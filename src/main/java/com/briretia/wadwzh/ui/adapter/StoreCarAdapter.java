/*
 * Binds dress-up shop items using the fixed item_dress_up_mall layout. Each row shows the item
 * name, a price text, a circle-cropped thumbnail and two tags. The tags and the price wording all
 * follow get_method and vip_only.
 */
package com.briretia.wadwzh.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.imageload.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.StoreItemBean;

import java.util.List;

public class StoreCarAdapter extends BaseQuickAdapter<StoreItemBean.DataBean, BaseViewHolder> {

    public StoreCarAdapter(@Nullable List<StoreItemBean.DataBean> data) {
        super(R.layout.item_dress_up_mall, data);
    }

    @Override
    public void convert(BaseViewHolder holder, StoreItemBean.DataBean item) {
        if (item == null)
            return;
        // When get_method is 0, the price string is parsed, multiplied by 10, truncated and
        // followed by "/10天", so "1.5" becomes "15/10天". Any other method shows "活动获得" instead. A
        // price that is not numeric makes parseDouble throw a NumberFormatException out of
        // convert.
        holder.setText(R.id.tv_dress_up_name, item.getProp_name())
                .setText(R.id.tv_dress_up_price,  item.getGet_method() == 0 ?  (int)(Double.parseDouble( item.getProp_price())*10)+"/10天" : "活动获得" );


        ImageLoader.with(mContext).load(item.getProp_thumbimage()).circleCrop().into((ImageView) holder.getView(R.id.iv_dress_up_img));

        // Both tags are set on every bind, because recycled rows keep the visibility from their
        // earlier items.
        if (item.getVip_only() == 0) {
            holder.getView(R.id.tv_dress_up_vip).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_dress_up_vip).setVisibility(View.VISIBLE);
        }
        // The activity tag is the opposite of the numeric price: it is visible exactly when
        // get_method is not 0.
        if (item.getGet_method() == 0) {
            holder.getView(R.id.tv_dress_up_hd).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_dress_up_hd).setVisibility(View.VISIBLE);
        }

    }
}
