/*
 * Lists the users on a voice room's blacklist. Each row shows the nickname, the item's city value
 * in the second text field and the avatar cropped to a circle. onCreateViewHolder makes a holder
 * that inflates the row layout and looks up its three views once, and onBindView fills them from
 * the item at the given position.
 */
package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import com.hjq.base.BaseAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.http.api.VoiceRoomBlackListApi;

public class VoiceRoomBlackListAdapter extends AppAdapter<VoiceRoomBlackListApi.Bean.VoiceRoomBlackData> {
    public VoiceRoomBlackListAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BlackListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BlackListViewHolder();
    }

    public final class BlackListViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ImageView avatarImage;
        private final TextView nameText;
        private final TextView idText;

        public BlackListViewHolder() {
            super(R.layout.item_voice_room_blacklist_list);
            avatarImage = findViewById(R.id.iv_room_blacklist_image);
            nameText = findViewById(R.id.tv_room_blacklist_name);
            idText = findViewById(R.id.tv_room_blacklist_id);
        }

        @Override
        public void onBindView(int position) {
            nameText.setText(getItem(position).getNickname());
            // Concatenating with "" turns whatever getCity returns into text, so a null value
            // shows as "null" instead of failing.
            idText.setText("" + getItem(position).getCity());

            Glide.with(getContext()).load(getItem(position).getAvatar()).circleCrop().into(avatarImage);
        }
    }
}
