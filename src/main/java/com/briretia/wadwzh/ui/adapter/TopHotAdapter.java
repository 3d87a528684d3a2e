package com.briretia.wadwzh.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Holds a list of strings for a BaseQuickAdapter list whose row layout the caller passes in.
 */
public class TopHotAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TopHotAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }
    @Override
    public void convert(BaseViewHolder helper, String item) {
    }
}
