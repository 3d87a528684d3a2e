/*
 * Drives a RecyclerView of voice-room seats whose row count comes from the room's shared channel
 * bean rather than from the adapter's own String list. The constructor fetches that bean once from
 * the VoiceRoomManager singleton, getItemCount reads its seat array, and refreshSeat turns a seat
 * identifier into an index before asking RecyclerView to redraw that one row. Each SeatViewHolder
 * inflates item_voice_room_seat and caches its child views when it is created.
 */
package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.db.VoiceRoomManager;

import com.hjq.base.BaseAdapter;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.ui.bean.VoiceRoomChannelBean;

/**
 *    desc   : 房间麦位适配器
 */
public class VoiceRoomSeatAdapter extends AppAdapter<String> {

    /** 房间频道数据 */
    private VoiceRoomChannelBean channelBean;

    public VoiceRoomSeatAdapter(Context context) {
        super(context);
        // The bean is read once here and never reassigned in this class, so if the manager later
        // swaps in a new bean, this adapter does not see it.
        channelBean = VoiceRoomManager.getInstance(context).getChannelBean();
    }

    public void refreshSeat(String seat, boolean voice) {
        // A negative index from getSeatIndex means the seat is not in this room, so nothing is
        // redrawn.
        int position = channelBean.getSeatIndex(seat);
        if (position >= 0) {
            // voice 为 true 时带 payload 局部刷新
            if (voice) {
                notifyItemChanged(position, Boolean.TRUE);
            }else {
                // Any other change rebinds the full row with no payload.
                notifyItemChanged(position);
            }
        }
    }

    @NonNull
    @Override
    public SeatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SeatViewHolder();
    }

    @Override
    public int getItemCount() {
        // A null channel bean yields zero rows instead of failing. Otherwise the count is the seat
        // array's length, so nine seat entries give nine rows whatever String items were added to
        // the adapter.
        return channelBean == null ? 0 : channelBean.getSeatArray().length;
    }

    public final class SeatViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        private AppCompatTextView messageView;
        private LinearLayout directLayout;
        private AppCompatImageView avatarView;
        private ShapeTextView directText, giftNumView;
        private AppCompatTextView nicknameView;
        private ShapeImageView voiceIcon;

        /**
         * Looks up each of the seven child views once, so binding does not repeat findViewById.
         */
        private void initViews() {
            messageView = findViewById(R.id.tv_room_message_content);
            directLayout = findViewById(R.id.ll_voice_room_direct);
            avatarView = findViewById(R.id.iv_voice_room_seat_avatar);
            directText = findViewById(R.id.tv_voice_room_seat_direct);
            voiceIcon = findViewById(R.id.iv_voice_room_seat_voice);
            nicknameView = findViewById(R.id.tv_voice_room_seat_nickname);
            giftNumView = findViewById(R.id.tv_voice_room_seat_gift_num);
        }

        private SeatViewHolder() {
            super(R.layout.item_voice_room_seat);
            initViews();
        }

        @Override
        public void onBindView(int position) {}
    }
}
