/*
 * Binds voice room entries to list rows: the room image, the room name, "ID:" followed by the
 * unique id, a formatted heat figure with a "热度" suffix, and an optional tag. Each holder looks up
 * its views once in initViews. onBindView then overwrites every view it looked up for the current
 * item, so a recycled holder keeps nothing from the room it showed before.
 */
package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.common.RoomUtils;
import app.imageload.ImageLoader;

import com.hjq.base.BaseAdapter;
import com.hjq.shape.view.ShapeTextView;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.http.api.VoiceRoomListApi;

/**
 * 语音聊天列表
 */
public class VoiceRoomListAdapter extends AppAdapter<VoiceRoomListApi.Bean.VoiceRoomData> {
    public VoiceRoomListAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public RoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RoomViewHolder();
    }

    public final class RoomViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        private AppCompatImageView avatarImage;
        private AppCompatTextView nameText;
        private AppCompatTextView idText;
        private ShapeTextView hotText;
        private AppCompatTextView tagText;

        private AppCompatImageView spareIcon1;
        private AppCompatImageView spareIcon2;
        private AppCompatImageView spareIcon3;
        private AppCompatTextView spareText1;

        /**
         * The constructor inflates the row layout first, so the lookups in initViews find their
         * views in it.
         */
        private RoomViewHolder() {
            super(R.layout.item_voice_room_list);
            initViews();
        }

        private void initViews() {

            avatarImage = findViewById(R.id.iv_voice_room_avatar);
            nameText = findViewById(R.id.tv_voice_room_name);
            hotText = findViewById(R.id.tv_voice_room_hot);
            tagText = findViewById(R.id.tv_voice_room_tag);
            idText = findViewById(R.id.tv_voice_room_id);
        }

        @Override
        public void onBindView(int position) {

            // The launcher icon is shown while the image loads and if loading fails, and the
            // loaded image is center-cropped to fill the view.
            ImageLoader.withContext(getContext())
                    .load(getItem(position).getRoomImage())
                    .error(R.mipmap.ic_launcher)
                    .placeholder(R.mipmap.ic_launcher)
                    .centerCrop()
                    .into(avatarImage);


            nameText.setText(getItem(position).getRoomName());

            idText.setText(new StringBuilder().append("ID:").append(getItem(position).getRoomUniqueId()).toString());

            // The raw hot value goes through RoomUtils.formatCountWan before the suffix is
            // appended.
            hotText.setText(new StringBuilder().append(RoomUtils.formatCountWan(getItem(position).getRoomHot())).append("热度").toString());

            // A null tag hides the view. Any non-null tag, even an empty one, keeps it visible.
            // Setting GONE in the else branch also clears a tag that a recycled holder showed
            // before.
            if (getItem(position).getRoomTag() != null) {
                tagText.setVisibility(View.VISIBLE);
                tagText.setText(getItem(position).getRoomTag());
            } else {
                tagText.setVisibility(View.GONE);
            }
        }
    }

}
