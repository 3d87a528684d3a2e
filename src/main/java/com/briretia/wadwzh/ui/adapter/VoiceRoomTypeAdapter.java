/*
 * Lists voice-room types from VoiceRoomTypeApi.Bean items, one TextView per row. Whether a row
 * looks chosen is read from each bean's isSelected flag at bind time, so the selection state lives
 * in the data and not in the adapter.
 */
package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.briretia.wadwzh.R;
import com.hjq.base.BaseAdapter;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.http.api.VoiceRoomTypeApi;

/**
 *    desc   : 语音房类型
 */
public class VoiceRoomTypeAdapter extends AppAdapter<VoiceRoomTypeApi.Bean> {

    public VoiceRoomTypeAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TypeViewHolder();
    }

    public final class TypeViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private TextView typeView;

        /**
         * Inflates item_voice_room_type and caches the label view once per holder.
         */
        private TypeViewHolder() {
            super(R.layout.item_voice_room_type);
            typeView = findViewById(R.id.tv_room_type);
        }

        @Override
        public void onBindView(int position) {
            // Both branches set the selected state and the text colour, so a recycled row never
            // keeps the previous item's look. setSelected also lets any state-list resources on
            // the view switch.
            if (getItem(position).isSelected()) {
                typeView.setSelected(true);
                typeView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                typeView.setSelected(false);
                typeView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            }
            typeView.setText(getItem(position).getName());
        }
    }
}
