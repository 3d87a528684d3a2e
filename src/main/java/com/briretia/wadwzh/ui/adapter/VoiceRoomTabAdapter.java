/*
 * Renders a row of room-type tabs from RoomTypeBean names. The one tab whose adapter position
 * equals selectedPosition is drawn at 18sp, and every other tab at 14sp.
 */
package com.briretia.wadwzh.ui.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.RoomTypeBean;

import java.util.List;

public class VoiceRoomTabAdapter extends BaseQuickAdapter<RoomTypeBean, BaseViewHolder> {
    /**
     * -1 matches no adapter position, so no tab is highlighted until setSelectedPosition is
     * called.
     */
    private int selectedPosition = -1;

    public VoiceRoomTabAdapter(@Nullable List<RoomTypeBean> data) {
        super(R.layout.item_voice_tab_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RoomTypeBean item) {
        // A null entry returns before any view is touched.
        if (null == item) {
            return;
        }

        helper.setText(R.id.tab_layout_title, item.getName());
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.V(R.id.tab_layout_title, Color.parseColor("#FD02F1"));
            TextView mTitleText = helper.getView(R.id.tab_layout_title);
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else {
            helper.V(R.id.tab_layout_title, Color.parseColor("#FFFFFF"));
            TextView mTitleText1 = helper.getView(R.id.tab_layout_title);
            mTitleText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }

    /**
     * Only stores the index. The caller must notify the adapter, for example with
     * notifyDataSetChanged, so convert runs again and both the old and new tabs are restyled.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
