package com.briretia.wadwzh.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;

import java.util.List;

/**
 * Each Integer item is passed unchanged to the Glide loading chain, and the result is shown in
 * auth_tips_iv.
 */
public class AuthTipsAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public AuthTipsAdapter(int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Integer item) {
        Glide.with(mContext).load(item).centerCrop().into((ImageView) helper.getView(R.id.auth_tips_iv));
    }
}
