/*
 * Lists level tiers, showing each tier's minimum required experience and an icon chosen by level.
 * The type string given at construction decides which RoomUtils icon set is used: "wealth" selects
 * wealth icons, and any other value selects charm icons.
 */
package com.briretia.wadwzh.ui.adapter;

import androidx.annotation.Nullable;

import app.common.RoomUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.LevelInfoBean;

import java.util.List;

public class LevelInfoAdapter extends BaseQuickAdapter<LevelInfoBean.LevelinfoBean, BaseViewHolder> {

    private String type;

    public LevelInfoAdapter(int layoutResId, @Nullable List<LevelInfoBean.LevelinfoBean> data, String type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    public void convert(BaseViewHolder helper, LevelInfoBean.LevelinfoBean item) {
        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_my_grade_num, item.getMin_needexp()+"");
        // The comparison runs on every bind; a null type passed to the constructor throws here.
        if (type.equals("wealth")){
            // Appending "" turns the numeric level into the text form the icon lookups take, so 3
            // becomes "3".
            helper.A(R.id.iv_my_grade_img,RoomUtils.getWealthIconRes(item.getLevel()+""));
        }else {
            helper.A(R.id.iv_my_grade_img,RoomUtils.getCharmIconRes(item.getLevel()+""));
        }
    }
}
