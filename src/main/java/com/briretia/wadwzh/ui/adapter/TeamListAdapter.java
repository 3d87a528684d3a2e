/*
 * Fills each team row of a BaseQuickAdapter list from a TeamListBean.DataBean: the guild name, the
 * unique id after an "ID：" prefix, and the avatar loaded center-cropped into the row's icon.
 */
package com.briretia.wadwzh.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.imageload.ImageLoader;

import app.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.TeamListBean;

import java.util.List;

public class TeamListAdapter extends BaseQuickAdapter<TeamListBean.DataBean, BaseViewHolder> {

    public TeamListAdapter(@Nullable List<TeamListBean.DataBean> data) {
        super(R.layout.item_join_team, data);
    }
    @Override
    public void convert(BaseViewHolder helper, TeamListBean.DataBean item) {
        // A null entry returns early, so the row keeps whatever it showed on its last bind.
        if (null==item){
            return;
        }
        helper.setText(R.id.join_team_name,item.getGuild_name())
                .setText(R.id.join_team_id, StringUtils.newBuilder("ID：").append(item.getUnique_id()).toString());
        ImageLoader.withContext(mContext)
                .load(item.getAvatar())
                .centerCrop()
                .into((ImageView) helper.getView(R.id.join_team_icon));
        helper.d(R.id.join_team_tv);
    }
}
