/*
 * Binds one activity post from MineActivesBean.DataBean into a recycled row of the quick adapter:
 * poster name, circular avatar, age and gender badge, theme, time and other text, like count and
 * icon, the open-box button, and a nested three-column image grid. Each convert call rebuilds the
 * grid's layout manager and image adapter from the bean, so no grid state carries over from a
 * previously bound item. The open-box button depends on whether the bean's user id equals
 * SpConfigUtils.getUserId() and on the shared CardConfig.isVis flag.
 */
package com.briretia.wadwzh.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretia.wadwzh.util.TimeUtils;
import app.imageload.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.CardConfig;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.ImagePreviewActivity;
import com.briretia.wadwzh.ui.bean.MineActivesBean;

import java.util.List;

public class DynActivesAdapter extends BaseQuickAdapter<MineActivesBean.DataBean, BaseViewHolder> {
    /**
     * Reassigned on every convert call, so it only refers to the grid adapter of the row bound
     * most recently.
     */
    private ImageViewAdapter imageAdapter;
    private RecyclerView recyclerView;

    public DynActivesAdapter(int layoutResId, @Nullable List<MineActivesBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * A null bean returns before any view is touched, so the recycled row keeps whatever the
     * previous item left in it.
     */
    @Override
    public void convert(BaseViewHolder helper, final MineActivesBean.DataBean bean) {
        if (bean == null)
            return;

        // createtime is in seconds and the 1000L factor makes the product a long in milliseconds,
        // e.g. 1700000000 becomes 1700000000000; the int age and like count are joined with "" so
        // setText receives text rather than an int.
        helper.setText(R.id.tv_activity_name, bean.getNickname())
                .setText(R.id.tv_activity_time, TimeUtils.formatTime(bean.getCreatetime() * 1000L))
                .setText(R.id.tv_activity_act_theme, bean.getAct_theme())
                .setText(R.id.tv_activity_act_time, bean.getAct_time())
                .setText(R.id.tv_activity_act_object, bean.getAct_other())
                .setText(R.id.tv_activity_list_age_sex, bean.getAge() + "")
                .setText(R.id.tv_activity_list_like, bean.getLikes() + "");

        // 头像
        ImageLoader.with(mContext)
                .load(bean.getAvatar())
                .circleCrop()
                .into((ImageView) helper.getView(R.id.iv_activity_avatar));

        // 性别
        if (bean.getGender() == 1) {
            helper.getView(R.id.tv_activity_list_age_sex).setBackgroundResource(R.mipmap.arrow_women_ic);
        } else {
            helper.getView(R.id.tv_activity_list_age_sex).setBackgroundResource(R.mipmap.arrow_men_ic);
        }

        //是否是自己的可以拆私聊
        if (bean.getUser_id() == SpConfigUtils.getUserId()) {
            helper.getView(R.id.tv_activity_open_box).setVisibility(View.GONE);
        } else {
            // Posts by other users show the button only when CardConfig.isVis is set; INVISIBLE
            // instead of GONE keeps the button's space in the row.
            if (CardConfig.isVis) {
                helper.getView(R.id.tv_activity_open_box).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_activity_open_box).setVisibility(View.INVISIBLE);
            }
        }
        //是否拆过
        if (bean.getIs_open_box() == 1) {
            helper.setText(R.id.tv_activity_open_box, "私聊ta");
        } else {
            helper.setText(R.id.tv_activity_open_box, "拆ta盒");
        }
        Drawable drawable;
        // Only is_like 0 picks the unliked icon; any other value picks the liked one, drawn left
        // of the count at its intrinsic size.
        if (bean.getIs_like() == 0) {
            drawable = mContext.getResources().getDrawable(R.mipmap.arrow_praise_no);
        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.arrow_praise_yes);
        }

        ((TextView) helper.getView(R.id.tv_activity_list_like)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        recyclerView = helper.getView(R.id.dyn_actives_image_rv);
        // A new three-span GridLayoutManager replaces any from a recycled row; with five images
        // the grid lays out a row of 3 and a row of 2.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        imageAdapter = new ImageViewAdapter(R.layout.item_image_10, bean.getImages_url());

        recyclerView.setAdapter(imageAdapter);
        imageAdapter.F1(new OnItemClickListener() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int i) {
                // The whole list and the tapped index i are passed, so the preview opens on the
                // tapped image.
                ImagePreviewActivity.start(mContext, bean.getImages_url(), i);
            }
        });
        helper.d(R.id.tv_activity_open_box, R.id.tv_activity_list_like, R.id.iv_activity_avatar);
    }

}
