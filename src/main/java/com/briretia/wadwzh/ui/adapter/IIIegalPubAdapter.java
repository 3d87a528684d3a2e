/*
 * Lists entries by nickname and forbid time, one row per bean, writing both strings straight into
 * two text views.
 */
package com.briretia.wadwzh.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.http.api.BlackListApi;

import java.util.List;

public class IIIegalPubAdapter extends BaseQuickAdapter<BlackListApi.Bean, BaseViewHolder> {

    public IIIegalPubAdapter(int layoutResId, @Nullable List<BlackListApi.Bean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BlackListApi.Bean item) {
        // There is no null guard, so a null bean in the list throws a NullPointerException when
        // its row binds.
        helper.setText(R.id.tv_iiiegal_pub_name, item.getNickname())
                .setText(R.id.tv_iiiegal_pub_time, item.getForbidtime());
    }
}
