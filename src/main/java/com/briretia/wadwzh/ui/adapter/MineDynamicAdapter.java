/*
 * Binds each of the user's own posts to a row: content, open count and creation time go into text
 * views, and the post's image URLs fill a nested three-column grid. The lambda given to the grid
 * adapter opens ImagePreviewActivity with the whole URL list and the tapped position. Both fields
 * are rewritten on every bind, so they only ever refer to the row bound most recently.
 */
package com.briretia.wadwzh.ui.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.activity.ImagePreviewActivity;
import com.briretia.wadwzh.ui.bean.MineDynamicBean;

import java.util.List;

public class MineDynamicAdapter extends BaseQuickAdapter<MineDynamicBean.DataBean, BaseViewHolder> {

    private RecyclerView imageRecyclerView;
    private ImageViewAdapter imageAdapter;

    public MineDynamicAdapter(int layoutResId, @Nullable List<MineDynamicBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final MineDynamicBean.DataBean item) {
        if (item == null) {
            return;
        }
        // Creation time is in seconds; multiplying by 1000L gives milliseconds in long arithmetic
        // even if the getter returns int.
        helper.setText(R.id.mine_dynamic_content, item.getContent())
                .setText(R.id.mine_dynamic_opennum, item.getOpen_nums() + "")
                .setText(R.id.mine_dynamic_time, TimeUtils.millis2String( item.getCreatetime() * 1000L));

        imageRecyclerView = (RecyclerView) helper.getView(R.id.nil_activity_nine_image);
        // A fresh layout manager and ImageViewAdapter are built on each bind, so a recycled row
        // never keeps the previous post's images.
        imageRecyclerView.setLayoutManager( new GridLayoutManager(mContext, 3));
        imageAdapter = new ImageViewAdapter( R.layout.item_image_10, item.getImages_url() );
        imageRecyclerView.setAdapter(imageAdapter);
        imageAdapter.F1((adapter, view, position) -> ImagePreviewActivity.start(mContext, item.getImages_url(), position));

        helper.d(R.id.mine_dynamic_more);
    }
}
