/*
 * Lists voice rooms and enters the tapped one. loadVoiceRooms fetches a single page of 20 rooms
 * with type nav "0" and replaces the adapter contents; a tap copies that room's id, unique id,
 * name, image and owner id into RoomUtils static fields before calling enterRoom with the room id.
 */
package com.briretia.wadwzh.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;

import app.common.RoomUtils;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.VoiceRoomListApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.adapter.VoiceRoomListAdapter;
import com.briretia.wadwzh.widget.StatusLayout;

/**
 *    desc   : 语聊房间列表界面
 */
public class VoiceRoomListActivity extends AppActivity {

    private StatusLayout statusLayout;
    private RecyclerView recyclerView;
    private VoiceRoomListAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_room_list;
    }

    @Override
    public void initView() {
        statusLayout = findViewById(R.id.sl_voice_room_list);
        recyclerView = findViewById(R.id.rv_voice_room_list);

        adapter = new VoiceRoomListAdapter(this);
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadVoiceRooms();
    }

    private void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Fills the shared room fields as AppActivity reads them, then enters through enterRoom so
        // the owner check and the room lock apply.
        VoiceRoomListApi.Bean.VoiceRoomData data = adapter.getItem(position);
        // The numeric ids are passed through String.valueOf, so RoomUtils receives them as text.
        RoomUtils.currentRoomId = String.valueOf(data.getId());
        RoomUtils.roomUniqueId = String.valueOf(data.getRoomUniqueId());
        RoomUtils.roomName = data.getRoomName();
        RoomUtils.avatarUrl = data.getRoomImage();
        RoomUtils.ownerId = String.valueOf(data.getUserId());
        // enterRoom gets the room's own id value, not the string copy stored above.
        enterRoom(data.getId());
    }

    private void loadVoiceRooms() {
        // Only page 1 is requested and there is no paging here, so rooms past the first 20 never
        // appear.
        EasyHttp.j(this).a(new VoiceRoomListApi().setListRows("20").setPage("1").setTypeNav("0")).
                s(new com.hjq.http.listener.HttpCallback<HttpData<VoiceRoomListApi.Bean>>(this) {

                    @Override
                    public void J(HttpData<VoiceRoomListApi.Bean> data) {
                        // setData replaces the list, so the adapter shows just the returned page.
                        adapter.setData(data.getData().getData());
                    }
                });
    }
}
