/*
 * Binds users from MineOpenListBean into quick-adapter rows showing nickname, circular avatar,
 * age, a height-and-work line and a gender icon. A null bean returns before any view is set.
 */
package com.briretia.wadwzh.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.imageload.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.MineOpenListBean;

import java.util.List;

public class GiveHeadAndCarAdapter extends BaseQuickAdapter<MineOpenListBean.DataBean, BaseViewHolder> {


    public GiveHeadAndCarAdapter(int layoutResId, @Nullable List<MineOpenListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MineOpenListBean.DataBean dataBean) {
        if (dataBean == null)
            return;
        // Height and work are joined into one line, e.g. height 170 and work "engineer" give
        // "170cm | engineer".
        helper.setText(R.id.her_open_nick_name, dataBean.getNickname())
                .setText(R.id.mine_open_user_info_age, dataBean.getAge() + "")
                .setText(R.id.her_open_work_box, dataBean.getHeight() + "cm" + " | " + dataBean.getWork());

        // Only gender 0 gets the men icon; any other value gets the women icon.
        if (dataBean.getGender() == 0) {
            helper.A(R.id.mine_open_user_info_sex, R.mipmap.i_men);
        } else {
            helper.A(R.id.mine_open_user_info_sex, R.mipmap.i_women);
        }
        ImageLoader.with(mContext)
                .load(dataBean.getAvatar())
                .circleCrop()
                .into((ImageView) helper.getView(R.id.her_open_box_user_icon));

        helper.d(R.id.give_tv);
    }
}
