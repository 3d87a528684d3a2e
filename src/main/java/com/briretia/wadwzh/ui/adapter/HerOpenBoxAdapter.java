/*
 * Renders user entries as cards with a nickname, age, a date-and-city line, a height-and-work
 * line, a gender icon and a circular avatar. Each row is filled from its own bean in convert, and
 * no state is shared between rows beyond the adapter's context.
 */
package com.briretia.wadwzh.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.imageload.ImageLoader;
import com.blankj.utilcode.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.MelikeBean;

import java.util.List;

/**
 * @describe：TA的盲盒
 */
public class HerOpenBoxAdapter extends BaseQuickAdapter<MelikeBean.DataBean, BaseViewHolder> {

    public HerOpenBoxAdapter(int layoutResId, @Nullable List<MelikeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MelikeBean.DataBean item) {
        if (item == null) {
            return;
        }

        // createtime is read as Unix seconds and multiplied by 1000L to get milliseconds; the long
        // literal keeps the product out of int range, so 1700000000 becomes 1700000000000. The
        // formatted yyyy-MM-dd date is then joined to the city with " · ".
        helper.setText(R.id.her_open_nick_name, item.getNickname())
        .setText(R.id.mine_open_user_info_age, item.getAge() + "")
        .setText(R.id.her_open_box_city, TimeUtils.millis2String(item.getCreatetime() * 1000L, "yyyy-MM-dd") + " · " + item.getCity())
        .setText(R.id.her_open_work_box, item.getHeight() + "cm | " + item.getWork());

        // Gender 0 picks the men icon; every other value, including unexpected codes, falls to the
        // women icon.
        if (item.getGender() == 0){
            helper.A(R.id.mine_open_user_info_sex, R.mipmap.i_men);
        }else {
            helper.A(R.id.mine_open_user_info_sex, R.mipmap.i_women);
        }

        // circleCrop clips the avatar to a circle before it is placed in the icon view.
        ImageLoader.with(mContext)
                .load(item.getAvatar())
                .circleCrop()
                .into((ImageView) helper.getView(R.id.her_open_box_user_icon));
    }
}
