/*
 * Renders a grid of box cells, each showing the user's avatar with rounded corners once the box is
 * open, or a placeholder image before that. Two single-index markers are compared against each
 * cell's adapter position during binding: a selected position and a not-open position. Each marker
 * toggles its own overlay view. The setters update a marker and then request rebinds, and -1 means
 * no cell is marked.
 */
package com.briretia.wadwzh.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.imageload.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.BoxUserInfoBean;

import java.util.List;

public class OpenBoxAdapter extends BaseQuickAdapter<BoxUserInfoBean, BaseViewHolder> {
    /**
     * -1 matches no adapter position, so no cell shows the selection overlay until
     * setSelectedPosition runs.
     */
    private int selectedPosition = -1;
    private int notOpenPosition = -1;
    private int highlightPosition = -1;

    public OpenBoxAdapter(int layoutResId, @Nullable List<BoxUserInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BoxUserInfoBean item) {
        // Both branches set visibility because holders are recycled: a holder last bound to the
        // marked cell would otherwise keep its overlay on another cell.
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.getView(R.id.box_selected).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.box_selected).setVisibility(View.INVISIBLE);
        }
        if (helper.getAdapterPosition() == notOpenPosition) {
            helper.getView(R.id.open_box_is_not).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.open_box_is_not).setVisibility(View.INVISIBLE);
        }
        if (item.isOpen()) {
            // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
            // bitmap; getDimension yields pixels, truncated to int.
            ImageLoader.with(mContext).load(item.getAvatar()).transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners((int) mContext.getResources().getDimension(R.dimen.dp_5)))).into((ImageView) helper.getView(R.id.open_box_user_icon));
        } else {
            helper.A(R.id.open_box_user_icon, R.mipmap.box_user_bg);
        }
    }

    public void setNotOpenPosition(int notOpenPosition) {
        // Keeping the old index lets the previously marked cell be rebound to hide its overlay.
        // For example, old 2 and new 5 refresh items 2 and 5, while an old value of -1 refreshes
        // only the new one.
        int oldPosition = this.notOpenPosition;
        this.notOpenPosition = notOpenPosition;
        if (oldPosition >= 0 && oldPosition != notOpenPosition) {
            notifyItemChanged(oldPosition);
        }
        notifyItemChanged(notOpenPosition);
    }

    public void setHighlightPosition(int position) {
        this.highlightPosition = position;
        notifyItemChanged(position);
    }

    public void setSelectedPosition(int position) {
        // The previous selection is not kept, so the whole list is rebound to clear the old
        // overlay.
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
