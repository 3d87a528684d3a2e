package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.Rooms;
import com.briretia.wadwzh.SignIn;
import com.briretia.wadwzh.Ui;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.ui.bean.VoiceRoomMessageBean;
import com.google.gson.JsonObject;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.RoomUtils;
import app.common.RtmManager;
import backend.BackendServer;
import backend.ServerState;
import backend.TestLogin;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

/** Voice room (VoiceRoomActivity): The guest seat and the mic: asking, approving, inviting, muting, leaving; and the dice. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomActivityTest extends VoiceRoomScene {

    @Test
    public void audienceAsksForTheSeatHostApprovesThenMicMutes() throws Exception {
        VoiceRoomActivity a = audience("A");
        boolean[] muted = {false};
        RtcEngine hostEngine = RtcEngine.create(a, "test", new IRtcEngineEventHandler() {
            @Override
            public void onUserMuteAudio(int uid, boolean m) { if (uid == me()) muted[0] = m; }
        });
        hostEngine.joinChannel(null, room.get("room_unique_id").getAsString(), null, Integer.parseInt(peer.id));

        a.findViewById(R.id.ll_voice_room_bottom_seat).performClick();
        assertEquals("申请已发送成功", Ui.toast());
        assertTrue(Loop.until(() -> peer.last(7) != null));
        peer.tell(String.valueOf(me()), 8, "同意上麦", peer.id);
        assertTrue(Loop.until(() -> String.valueOf(me()).equals(a.getManagerForPublish().getChannelBean().getSeatArray()[1])
                && ServerState.stored("room_wheats").stream().anyMatch(w -> w.get("user_id").getAsInt() == me())));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_voice_room_guest).getVisibility());

        a.findViewById(R.id.iv_voice_room_guest_voice).performClick();
        assertTrue(Loop.until(() -> muted[0]));
        hostEngine.leaveChannel();

        a.findViewById(R.id.iv_voice_room_guest_avatar).performClick(); // my card on the seat: 下麦
        Dialog before = Ui.latestDialog();
        assertTrue(Loop.until(() -> Ui.latestDialog() != before));
        Ui.clickRow(Ui.latestDialog().findViewById(R.id.rl_user_operate_list), 0);
        assertTrue(Loop.until(() -> "-1".equals(a.getManagerForPublish().getChannelBean().getSeatArray()[1])
                && ServerState.stored("room_wheats").stream().noneMatch(w -> w.get("user_id").getAsInt() == me())));
    }

    @Test
    public void micRequestRefusedWhenSeatTakenOrRequestsOff() throws Exception {
        VoiceRoomActivity a = audience("B");
        Rooms.Peer guest = new Rooms.Peer(TestLogin.user("嘉宾B"), room.get("room_unique_id").getAsString());
        peer.attr(RoomUtils.SEAT_KEYS[1], guest.id);
        assertTrue(Loop.until(() -> a.findViewById(R.id.ll_voice_room_guest).getVisibility() == View.VISIBLE));
        a.findViewById(R.id.ll_voice_room_bottom_seat).performClick();
        assertEquals("当前麦位有人，无法连麦", Ui.toast());
        Loop.forward(100);
        assertNull(peer.last(7));

        peer.say(5, "1"); // the host turns mic requests off
        assertTrue(Loop.until(() -> a.findViewById(R.id.ll_voice_room_bottom_seat).getVisibility() == View.GONE));
    }

    @Test
    public void invitedAudienceAcceptsAndTakesTheSeat() throws Exception {
        VoiceRoomActivity a = audience("O");
        peer.tell(String.valueOf(me()), 10, "", peer.id);
        assertTrue(Loop.until(() -> Ui.latestDialog() != null && Ui.latestDialog().isShowing()));
        assertEquals("主播邀请你上麦", ((TextView) Ui.latestDialog().findViewById(R.id.tv_message_message)).getText().toString());
        click(Ui.latestDialog(), R.id.tv_ui_confirm);
        assertTrue(Loop.until(() -> String.valueOf(me()).equals(a.getManagerForPublish().getChannelBean().getSeatArray()[1])
                && ServerState.stored("room_wheats").stream().anyMatch(w -> w.get("user_id").getAsInt() == me())));
    }

    @Test
    public void hostInvitesMutesAndTakesDownTheGuestAndRollsTheDice() throws Exception {
        VoiceRoomActivity a = hosting("M");
        peer.say(1, "想上麦");
        assertTrue(Loop.until(() -> shows(a, "想上麦")));
        RecyclerView msgs = a.findViewById(R.id.rv_voice_room_msg_list);
        Ui.clickRow(card(msgs, msgs.getAdapter().getItemCount() - 1, 4), 0); // 抱ta上麦
        assertTrue(Loop.until(() -> peer.last(10) != null));
        peer.attr(RoomUtils.SEAT_KEYS[1], peer.id); // the guest accepted and sat down
        assertTrue(Loop.until(() -> a.findViewById(R.id.ll_voice_room_guest).getVisibility() == View.VISIBLE));
        a.findViewById(R.id.iv_voice_room_guest_voice).performClick();
        assertTrue(Loop.until(() -> peer.last(3) != null && "true".equals(peer.last(3).getContent())));
        a.findViewById(R.id.iv_voice_room_guest_avatar).performClick();
        Dialog before = Ui.latestDialog();
        assertTrue(Loop.until(() -> Ui.latestDialog() != before));
        Ui.clickRow(Ui.latestDialog().findViewById(R.id.rl_user_operate_list), 0); // 抱ta下麦
        assertTrue(Loop.until(() -> peer.last(11) != null));

        a.findViewById(R.id.tv_voice_room_bottom_emoji).performClick();
        assertTrue(Loop.until(() -> Ui.latestDialog() != null && Ui.latestDialog().findViewById(R.id.rl_emoji_list) != null));
        Ui.clickRow(Ui.latestDialog().findViewById(R.id.rl_emoji_list), 0); // 骰子
        assertTrue(Loop.until(() -> peer.last(18) != null && peer.last(18).getContent().contains("shaizi.png")));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_voice_room_direct_game).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRowReboundToTheMessageOfSomeoneWhoLeftKeepsNoOtherText() throws Exception {
        VoiceRoomActivity a = hosting("L");
        peer.say(0, "先走了");
        assertTrue(Loop.until(() -> shows(a, "先走了")));
        peer.leave();
        assertTrue(Loop.until(() -> a.getManagerForPublish().getChannelBean().getMember(peer.id) == null));
        RecyclerView msgs = a.findViewById(R.id.rv_voice_room_msg_list);
        msgs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        msgs.layout(0, 0, 1080, 1920);
        java.util.List<VoiceRoomMessageBean> all = ((AppAdapter<VoiceRoomMessageBean>) msgs.getAdapter()).getData();
        int his = -1;
        for (int i = 0; i < all.size(); i++) if ("先走了".equals(all.get(i).getContent())) his = i;
        RecyclerView.ViewHolder row = msgs.findViewHolderForAdapterPosition(0); // a row showing another message
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_room_message_content).getVisibility());
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) msgs.getAdapter()).onBindViewHolder(row, his);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_room_message_content).getVisibility());
    }

    @Test
    public void audienceLeavesTheRoom() throws Exception {
        VoiceRoomActivity a = audience("Q");
        assertTrue(Loop.until(() -> ServerState.stored("room_members").stream().anyMatch(m -> m.get("user_id").getAsInt() == me())));
        a.findViewById(R.id.tv_voice_room_close).performClick();
        click(Ui.latestDialog(), R.id.tv_ui_confirm);
        assertTrue(a.isFinishing());
        assertTrue(Loop.until(() -> ServerState.stored("room_members").stream().noneMatch(m -> m.get("user_id").getAsInt() == me())));
        assertEquals("", RoomUtils.currentRoomId);
    }

    @Test
    public void aChannelThatCannotBeJoinedIsDroppedAndTheRoomSaysSo() throws Exception {
        VoiceRoomActivity a = audience("J");
        RtmManager rtm = a.getManagerForPublish().getRtmManager();
        rtm.getRtmClient().logout(null); // signed out of messaging, then the room joins again
        rtm.joinChannel(room.get("room_unique_id").getAsString());
        assertTrue(Loop.until(() -> "进入房间失败，请重新进入".equals(Ui.toast())));
        String[] sent = {null};
        rtm.sendChannelMessage("hi", new ResultCallback<Void>() {
            public void onSuccess(Void v) { sent[0] = "sent"; }
            public void onFailure(ErrorInfo e) { sent[0] = e.getErrorDescription(); }
        });
        assertEquals("not in a channel", sent[0]);
    }
}
