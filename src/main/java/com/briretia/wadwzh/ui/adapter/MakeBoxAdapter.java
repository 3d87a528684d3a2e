/*
 * Renders media items in two layouts, left and right, registered for itemType 1 and 2. Each layout
 * shows the item's title. When the url field is non-empty, a tips view is shown holding that url
 * text; otherwise the tips view is hidden.
 */
package com.briretia.wadwzh.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import app.ui.model.MediaItem;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;

import java.util.List;

/**
 *    desc   : 制作盲盒
 */
public class MakeBoxAdapter extends BaseMultiItemQuickAdapter<MediaItem, BaseViewHolder> {

    public MakeBoxAdapter(List<MediaItem> data) {
        // Both item types are registered before any binding; a MediaItem whose itemType is neither
        // 1 nor 2 has no layout registered here.
        super(data);
        //第一种类型的布局
        addItemType(1, R.layout.item_make_box_left);
        //第二种类型的布局
        addItemType(2, R.layout.item_make_box_right);
    }

    @Override
    public void convert(BaseViewHolder helper, MediaItem item) {
        if (item == null) {
            return;
        }
        //根据不同的布局，获取不同的控件
        switch (item.itemType) {
            case 1:
                helper.setText(R.id.left_tv, item.title);

                // Visibility is set in both branches, so a recycled row that earlier showed tips
                // hides them again. TextUtils.isEmpty treats null and "" the same.
                if(!TextUtils.isEmpty(item.url)){
                    helper.getView(R.id.left_tips).setVisibility(View.VISIBLE);
                    helper.setText(R.id.left_tips, item.url);
                }else {
                    helper.getView(R.id.left_tips).setVisibility(View.GONE);

                }
                break;
            case 2:
                //第二种类型布局操作
                helper.setText(R.id.right_tv, item.title);
                if(!TextUtils.isEmpty(item.url)){
                    helper.getView(R.id.right_tips).setVisibility(View.VISIBLE);
                    helper.setText(R.id.right_tips, item.url);
                }else {
                    helper.getView(R.id.right_tips).setVisibility(View.GONE);

                }
                break;
            // Other item types bind nothing.
            default:
                break;
        }
    }
}
