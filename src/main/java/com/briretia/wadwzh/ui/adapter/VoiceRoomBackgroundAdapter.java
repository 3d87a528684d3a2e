/*
 * Shows room background images, center-cropped, with a selection mark on each item whose isSelect
 * flag is set. The selection is read from the data on every bind, and the adapter keeps no
 * selection of its own. To move the mark, callers change the flags on the items and then refresh
 * the adapter.
 */
package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import com.hjq.base.BaseAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.http.api.VoiceRoomBackgroundApi;

public class VoiceRoomBackgroundAdapter extends AppAdapter<VoiceRoomBackgroundApi.Bean.RoomBackgroundData> {

    public VoiceRoomBackgroundAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BackgroundViewHolder();
    }

    public final class BackgroundViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ImageView backgroundImage;
        private final ImageView selectedImage;

        /**
         * The holder inflates the row layout and looks up its two image views once, so binding
         * only reloads content.
         */
        private BackgroundViewHolder() {
            super(R.layout.item_voice_room_background);
            backgroundImage = findViewById(R.id.iv_room_background);
            selectedImage = findViewById(R.id.iv_room_background_select);
        }


        @Override
        public void onBindView(int position) {
            Glide.with(getContext()).load(getItem(position).getBackgroundImage()).centerCrop().into(backgroundImage);

            // Both branches set visibility, so a recycled holder never keeps the mark from an
            // earlier item.
            if(getItem(position).isSelect()){
                selectedImage.setVisibility(View.VISIBLE);
            }else {
                selectedImage.setVisibility(View.GONE);
            }

        }
    }


}
