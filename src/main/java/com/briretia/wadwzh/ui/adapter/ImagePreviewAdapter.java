/*
 * Pages through image strings for full viewing. Each item is bound to a zoomable PhotoView that
 * loads the string as given, with no crop transform.
 */
package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.imageload.ImageLoader;

import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.base.BaseAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;

/**
 *    desc   : 图片浏览适配器
 */
public final class ImagePreviewAdapter extends AppAdapter<String> {

    public ImagePreviewAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public PreviewImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PreviewImageHolder();
    }

    public final class PreviewImageHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final PhotoView photoView;

        private PreviewImageHolder() {
            super(R.layout.image_preview_item);
            // The cast requires the root view of image_preview_item to be the PhotoView itself;
            // any wrapping layout would throw ClassCastException here.
            photoView = (PhotoView) getItemView();
        }

        @Override
        public void onBindView(int position) {
            // No crop is requested, unlike the grid adapters, so the loader's default scaling
            // applies to the zoomable view.
            ImageLoader.with(getContext())
                    .load(getItem(position))
                    .into(photoView);
        }
    }
}
