/*
 * Shows photo thumbnails, each cropped to fill and rounded, with a per-photo authentication badge.
 * The third cell also carries a "+N" overlay whose N is photoCount, which callers set through
 * setPhotoCount. That setter rebinds every row, so the overlay picks up the new number.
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
import com.briretia.wadwzh.http.api.UserVideoImgGetApi;

import java.util.List;

public class MinePhotoAdapter extends BaseQuickAdapter<UserVideoImgGetApi.Bean.PhotoData, BaseViewHolder> {

    public MinePhotoAdapter(int layoutResId, @Nullable List<UserVideoImgGetApi.Bean.PhotoData> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, UserVideoImgGetApi.Bean.PhotoData item) {
        if (item == null) {
            return;
        }
        // CenterCrop runs before RoundedCorners, so the corners are cut on the final cropped
        // bitmap; the radius is the dp_10 dimension truncated to whole pixels.
        ImageLoader.with(mContext)
                .load(item.getFilePathImage())
                .transform( new MultiTransformation<>(new CenterCrop(), new RoundedCorners((int) mContext.getResources().getDimension(R.dimen.dp_10))))
                .into((ImageView) helper.getView(R.id.mine_photo_icon));
        // 第三张图上显示剩余照片数
        if (helper.getAdapterPosition() == 2) {
            helper.getView(R.id.photo_num).setVisibility(View.VISIBLE);
            // For example, a photoCount of 5 gives the text +5.
            helper.setText(R.id.photo_num, "+" + photoCount);
        } else {
            // Every other position hides the overlay, which a recycled row needs so it does not
            // keep the count.
            helper.getView(R.id.photo_num).setVisibility(View.GONE);
        }

        // The badge shows only for isAuthentication 1; any other value hides it.
        if (item.getIsAuthentication() == 1) {
            helper.getView(R.id.mine_photo_au).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.mine_photo_au).setVisibility(View.GONE);
        }
    }


    private int lastPosition = -1;
    private int photoCount = 0;

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
        // A full refresh is used because the count is read only when binding position 2, and this
        // forces that rebind.
        this.notifyDataSetChanged();
    }

}
