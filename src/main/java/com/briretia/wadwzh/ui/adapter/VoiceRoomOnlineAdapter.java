/*
 * Lists the members present in a voice room with name, avatar and a real-person badge, and decides
 * per row whether an invite control is shown. The room owner id and room type are fixed at
 * construction. Each bind compares them and the row's user id with the id returned by
 * SpConfigUtils.
 */
package com.briretia.wadwzh.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.imageload.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.bean.VoiceRoomMemberBean;

import java.util.List;

public class VoiceRoomOnlineAdapter extends BaseQuickAdapter<VoiceRoomMemberBean, BaseViewHolder> {

    private String ownerId;
    private int roomType;

    public VoiceRoomOnlineAdapter(@Nullable List<VoiceRoomMemberBean> data, String ownerId,int roomType) {
        super(R.layout.item_voice_room_online, data);
        this.ownerId = ownerId;
        this.roomType = roomType;
    }

    @Override
    public void convert(BaseViewHolder holder, VoiceRoomMemberBean item) {
        if (item == null) {
            return;
        }
        holder.setText(R.id.voice_room_user_name, item.getNickname());

        // Room type 2 never shows the invite control. Otherwise it shows only when the current
        // user owns the room and the row is someone else, so the owner never sees it on their own
        // row.
        if (roomType == 2) {
            holder.getView(R.id.voice_room_online_invite).setVisibility(View.GONE);
        } else {
            // Prepending "" turns the stored user id into a String for equals, whatever type
            // getUserId returns.
            if (ownerId.equals(new StringBuilder().append("").append(SpConfigUtils.getUserId()).toString())) {
                if (item.getUserId().equals(new StringBuilder().append("").append(SpConfigUtils.getUserId()).toString())) {
                    holder.getView(R.id.voice_room_online_invite).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.voice_room_online_invite).setVisibility(View.VISIBLE);
                }
            } else {
                holder.getView(R.id.voice_room_online_invite).setVisibility(View.GONE);
            }
        }

        // getRealPerson equal to "1" selects ic_immortal for the auth view, and any other non-null
        // value selects ic_immortal_n.
        if (item.getRealPerson().equals("1")) {
            holder.A(R.id.voice_room_user_auth, R.mipmap.ic_immortal);
        } else {
            holder.A(R.id.voice_room_user_auth, R.mipmap.ic_immortal_n);
        }
        ImageLoader.withContext(mContext)
                .load(item.getAvatar()).circleCrop()
                .into((ImageView) holder.getView(R.id.voice_room_user_icon));

        holder.d(R.id.voice_room_online_invite);
    }
}
