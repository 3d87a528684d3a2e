/*
 * Binds the user's video posts like a text-and-grid row: content, open count and creation time,
 * plus a three-column grid built from the post's URL list. Tapping any grid cell opens
 * VideoListActivity with the first URL. The two fields are overwritten on each bind and hold only
 * the latest row's objects.
 */
package com.briretia.wadwzh.ui.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.activity.VideoListActivity;
import com.briretia.wadwzh.ui.bean.MineDynamicBean;

import java.util.List;

public class MineVideoAdapter extends BaseQuickAdapter<MineDynamicBean.DataBean, BaseViewHolder> {

    private RecyclerView imageRecyclerView;
    private ImageViewAdapter imageAdapter;

    public MineVideoAdapter(int layoutResId, @Nullable List<MineDynamicBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final MineDynamicBean.DataBean item) {
        if (item == null) {
            return;
        }
        // Creation time is seconds, scaled by 1000L to long milliseconds for formatting.
        helper.setText(R.id.mine_dynamic_content, item.getContent())
                .setText(R.id.mine_dynamic_opennum, item.getOpen_nums() + "")
                .setText(R.id.mine_dynamic_time, TimeUtils.millis2String( item.getCreatetime() * 1000L));

        imageRecyclerView = (RecyclerView) helper.getView(R.id.nil_activity_nine_image);
        // New layout manager and adapter per bind keep recycled rows from showing another post's
        // media.
        imageRecyclerView.setLayoutManager( new GridLayoutManager(mContext, 3));
        imageAdapter = new ImageViewAdapter( R.layout.item_image_10, item.getImages_url() );
        imageRecyclerView.setAdapter(imageAdapter);
        // The tapped position is ignored: every cell passes the list's first entry, cast to
        // String, and index 0.
        imageAdapter.F1((adapter, view, position) -> VideoListActivity.start(mContext, (String) item.getImages_url().get(0), 0));

        helper.d(R.id.mine_dynamic_more);
    }
}
