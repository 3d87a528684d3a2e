/*
 * Binds tag beans into a quick-adapter list. Each row shows the tag text and uses one of two
 * background drawables, picked by the bean's own selected flag. The adapter also stores a selected
 * index that callers can read back, and setting it refreshes every row.
 */
package com.briretia.wadwzh.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.http.api.GetTagsApi;

import java.util.List;

public class HerLabelListAdapter extends BaseQuickAdapter<GetTagsApi.Bean.TagDataBean, BaseViewHolder> {
    /**
     * -1 means no index has been set; it is not checked against the list size.
     */
    private int selectedPosition = -1;

    public HerLabelListAdapter(int layoutResId, @Nullable List<GetTagsApi.Bean.TagDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GetTagsApi.Bean.TagDataBean item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.label_tv, item.getContent());
        // The highlight comes from item.isSelect() on the bean, so a selection change only shows
        // after the bean's flag is updated and the row is rebound.
        if (item.isSelect()) {
            helper.getView(R.id.label_ll).setBackground(mContext.getResources().getDrawable(R.drawable.shape_f787f7_5dp));
        } else {
            helper.getView(R.id.label_ll).setBackground(mContext.getResources().getDrawable(R.drawable.shape_f8f8f8_5dp));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row, so the row losing the selection and the row gaining it are both
        // redrawn.
        notifyDataSetChanged();
    }
}
