/*
 * Binds payment-type entries into rows showing a name and an icon loaded from the entry's image,
 * and highlights at most one row, chosen by adapter position, with a bordered background.
 */
package com.briretia.wadwzh.ui.dialog;

import androidx.annotation.Nullable;

import app.imageload.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.PayTypeBean;

import java.util.List;

public class FlowerPayTypeAdapter extends BaseQuickAdapter<PayTypeBean, BaseViewHolder> {
    /**
     * -1 means no row is selected, since no adapter position equals -1.
     */
    private int selectedPosition = -1;
    public FlowerPayTypeAdapter(int layoutResId, @Nullable List<PayTypeBean> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, PayTypeBean item) {
        // A null entry returns early and leaves the row's views as they were.
        if (item == null){
            return;
        }
        helper.setText(R.id.payType_name,item.getName());
        ImageLoader.withContext(mContext)
                .load(item.getImg())
                .into((android.widget.ImageView) helper.getView(R.id.payType_icon));
        // the selected item gets the bordered background
        if (helper.getAdapterPosition() == selectedPosition){
            helper.u(R.id.flower_pay_root_rl,R.drawable.shape_f9f9f9_10_bk);
        }else {
            helper.u(R.id.flower_pay_root_rl,R.drawable.shape_f9f9f9_10);
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, so the previously highlighted row loses its border
     * along with the new one gaining it; a position outside the list highlights nothing.
     */
    public void setSelectedPosition(int pos){
        this.selectedPosition = pos;
        notifyDataSetChanged();
    }
}
