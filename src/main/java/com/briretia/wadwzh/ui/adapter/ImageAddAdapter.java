/*
 * Shows one grid cell per string item. The exact string "add" draws a fixed add-button image, and
 * any other string is loaded as an image source with center crop. Every cell uses the single
 * holder type built from item_image_add.
 */
package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.imageload.ImageLoader;

import com.hjq.base.BaseAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;

public class ImageAddAdapter extends AppAdapter<String> {

    public ImageAddAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ImageAddAdapter.AddImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored because all cells share one layout; the choice between the add icon
        // and a photo is made at bind time.
        return new ImageAddAdapter.AddImageHolder();
    }

    public final class AddImageHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatImageView imageView;

        private AddImageHolder() {
            super(R.layout.item_image_add);
            imageView = findViewById(R.id.iv_image_add);
        }

        @Override
        public void onBindView(int position) {
            // equals is called on the item, so the list must hold no nulls, and "add" must match
            // exactly, case included.
            if (getItem(position).equals("add")) {
                imageView.setImageResource(R.mipmap.m_add);
            } else {
                ImageLoader.with(getContext())
                        .load(getItem(position))
                        .centerCrop().into(imageView);
            }
        }
    }
}
