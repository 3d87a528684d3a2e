/*
 * Shows up to three ranked avatars from StarRankBean data, each under a headwear image that
 * depends on its place. Positions 0, 1 and 2 get room_head_1, room_head_2 and room_head_3, with
 * the item's avatar cropped to a circle. Any later position hides both views and loads no avatar,
 * so a longer list still draws only three visible entries.
 */
package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.imageload.ImageLoader;

import com.hjq.base.BaseAdapter;
import com.hjq.shape.view.ShapeTextView;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.ui.bean.StarRankBean;

public class VoiceRoomPeoplesAdapter extends AppAdapter<StarRankBean.DataBean> {
    public VoiceRoomPeoplesAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public PeopleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PeopleViewHolder();
    }

    public final class PeopleViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        private AppCompatImageView avatarImage;
        private AppCompatImageView headwearImage;
        private ShapeTextView spareText;
        private PeopleViewHolder() {
            super(R.layout.item_voice_room_peoples);
            avatarImage = findViewById(R.id.iv_voice_room_peoples_avatar);
            headwearImage = findViewById(R.id.iv_room_popular_small_headwear);
        }

        @Override
        public void onBindView(int position) {
            // Both views are made visible first because a recycled holder may have been hidden at
            // a later position; the default branch hides them again.
            avatarImage.setVisibility(View.VISIBLE);
            headwearImage.setVisibility(View.VISIBLE);

            // The headwear follows adapter position rather than any field of the item, so the
            // order of the data decides which frame each avatar gets.
            switch (position){
                case 0:
                    headwearImage.setImageResource(R.mipmap.room_head_1);
                    ImageLoader.withContext(getContext())
                            .load(getItem(position).getAvatar())
                            .circleCrop()
                            .into(avatarImage);
                    break;
                case 1:
                    headwearImage.setImageResource(R.mipmap.room_head_2);
                    ImageLoader.withContext(getContext())
                            .load(getItem(position).getAvatar())
                            .circleCrop()
                            .into(avatarImage);
                    break;
                case 2:
                    headwearImage.setImageResource(R.mipmap.room_head_3);
                    ImageLoader.withContext(getContext())
                            .load(getItem(position).getAvatar())
                            .circleCrop()
                            .into(avatarImage);
                    break;
                default:
                    avatarImage.setVisibility(View.GONE);
                    headwearImage.setVisibility(View.GONE);
            }
        }
    }


}
