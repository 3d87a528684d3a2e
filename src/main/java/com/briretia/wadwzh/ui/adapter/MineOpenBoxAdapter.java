/*
 * Binds open-box records to rows: time, nickname, age, city, work and two tag strings, a circular
 * avatar, a gender icon, a verification badge and a label for the record's source. Each
 * conditional branch writes its view in both outcomes, so a recycled row never keeps the previous
 * record's icon, badge or label. Null items return early and leave the row as it was.
 */
package com.briretia.wadwzh.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import app.imageload.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.MineOpenListBean;

import java.util.List;

public class MineOpenBoxAdapter extends BaseQuickAdapter<MineOpenListBean.DataBean, BaseViewHolder> {

    public MineOpenBoxAdapter(int layoutResId, @Nullable List<MineOpenListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MineOpenListBean.DataBean item) {
        if (item == null) {
            return;
        }
        // Creation time is seconds; the 1000L factor turns it into milliseconds before formatting,
        // e.g. 1,700,000,000 becomes 1,700,000,000,000.
        helper.setText(R.id.mine_open_time, TimeUtils.millis2String(item.getCreatetime() * 1000L))
                .setText(R.id.mine_open_username, item.getNickname())
                .setText(R.id.mine_open_user_info_age, item.getAge() + "")
                .setText(R.id.mine_open_city_name, item.getResident_city())
                .setText(R.id.mine_open_work, item.getWork())
                .setText(R.id.mine_open_my_tag, item.getMy_tag())
                .setText(R.id.mine_open_dream_tag, item.getDream_tag());

        // Gender 1 selects one icon; any other value, including 0, falls to the second.
        if (item.getGender() == 1) {
            helper.A(R.id.mine_open_user_info_sex, R.mipmap.i_women);
        } else {
            helper.A(R.id.mine_open_user_info_sex, R.mipmap.i_men);
        }

        // The avatar is clipped to a circle before it is placed in the icon view.
        ImageLoader.with(mContext)
                .load(item.getAvatar())
                .circleCrop()
                .into((ImageView) helper.getView(R.id.mine_open_user_icon));

        // The badge shows only when is_verify_video is exactly 1; GONE otherwise removes its space
        // from the layout.
        if (item.getIs_verify_video() == 1) {
            helper.getView(R.id.mine_open_is_auth).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.mine_open_is_auth).setVisibility(View.GONE);
        }

        // getFrom() is compared against four fixed keys, each mapping to its own label, and any
        // other string gets a fallback label; it must not be null, since equals is called on it.
        if (item.getFrom().equals("normal")) {
            helper.setText(R.id.mine_open_box_from_tv, "ta来自普通盲盒");
        } else if (item.getFrom().equals("bbs")) {
            helper.setText(R.id.mine_open_box_from_tv, "ta来自动态盲盒");
        } else if (item.getFrom().equals("activity")) {
            helper.setText(R.id.mine_open_box_from_tv, "ta来自约会盲盒");
        } else if (item.getFrom().equals("video")) {
            helper.setText(R.id.mine_open_box_from_tv, "ta来自视频盲盒");
        } else {
            helper.setText(R.id.mine_open_box_from_tv, "ta来自其他盲盒");
        }

        helper.d(R.id.tv_go_open_box, R.id.mine_open_box_iv, R.id.mine_open_any_goto_chat, R.id.mine_open_user_icon);
    }
}
