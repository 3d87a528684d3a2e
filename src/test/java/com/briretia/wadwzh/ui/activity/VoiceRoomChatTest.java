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
import backend.BackendServer;
import backend.ServerState;
import backend.TestLogin;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/** Voice room (VoiceRoomActivity): Public chat, welcoming, user cards and moderation, following the owner. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomChatTest extends VoiceRoomScene {

    @Test
    public void publicChatReachesBothAndIsBlockedWhenScreenOffOrMuted() throws Exception {
        VoiceRoomActivity a = audience("C");
        a.findViewById(R.id.tv_voice_room_bottom_input).performClick();
        Dialog input = Ui.latestDialog();
        ((EditText) input.findViewById(R.id.et_send_msg_full_message)).setText("大家好");
        click(input, R.id.iv_send_msg_full_confirm);
        assertTrue(Loop.until(() -> peer.last(1) != null && shows(a, "大家好")));
        assertEquals("大家好", peer.last(1).getContent());
        peer.say(1, "欢迎来玩");
        assertTrue(Loop.until(() -> shows(a, "欢迎来玩")));

        peer.say(12, "0");
        a.findViewById(R.id.tv_voice_room_bottom_input).performClick();
        assertEquals("公屏消息已关闭，无法发言", Ui.toast());
        peer.say(12, "1");
        peer.tell(String.valueOf(me()), 17, String.valueOf(me()), peer.id);
        assertTrue(Loop.until(() -> "你已被禁言三分钟".equals(Ui.toast())));
        a.findViewById(R.id.tv_voice_room_bottom_input).performClick();
        assertEquals("你已被禁言三分钟，暂时无法发言", Ui.toast());
    }

    @Test
    public void aNewcomerIsWelcomed() throws Exception {
        VoiceRoomActivity a = audience("N");
        Rooms.Peer newcomer = new Rooms.Peer(TestLogin.user("新人N"), room.get("room_unique_id").getAsString());
        assertTrue(Loop.until(() -> shows(a, "来了")));
        RecyclerView msgs = a.findViewById(R.id.rv_voice_room_msg_list);
        int row = msgs.getAdapter().getItemCount() - 1;
        msgs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        msgs.layout(0, 0, 1080, 1920);
        msgs.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_room_message_welcome).performClick();
        assertTrue(Loop.until(() -> peer.last(1) != null));
        assertEquals("@新人N 欢迎欢迎", peer.last(1).getContent());
        newcomer.leave();
    }

    @Test
    public void hostModeratesFromTheUserCardAndTheTargetObeys() throws Exception {
        VoiceRoomActivity a = hosting("F");
        peer.say(1, "我来了");
        assertTrue(Loop.until(() -> shows(a, "我来了")));
        RecyclerView msgs = a.findViewById(R.id.rv_voice_room_msg_list);
        int row = msgs.getAdapter().getItemCount() - 1;
        Ui.clickRow(card(msgs, row, 4), 1); // 禁言
        assertTrue(Loop.until(() -> peer.last(17) != null));
        click(Ui.latestDialog(), R.id.tv_user_data_attention);
        assertTrue(Loop.until(() -> "关注成功".equals(Ui.toast()) || ServerState.stored("follows").size() > 0));

        Ui.clickRow(card(msgs, row, 4), 2); // 拉入黑名单
        assertTrue(Loop.until(() -> peer.last(15) != null));
        assertTrue(ServerState.stored("room_blacklist").stream().anyMatch(b -> b.get("user_id").getAsString().equals(peer.id)));
    }

    @Test
    public void audienceCardHasNoCommandsAndKickIsObeyed() throws Exception {
        VoiceRoomActivity a = audience("G");
        peer.say(1, "主播说话");
        assertTrue(Loop.until(() -> shows(a, "主播说话")));
        RecyclerView msgs = a.findViewById(R.id.rv_voice_room_msg_list);
        card(msgs, msgs.getAdapter().getItemCount() - 1, 0);

        peer.tell(String.valueOf(me()), 16, String.valueOf(me()), peer.id);
        assertTrue(Loop.until(() -> "你已被踢出房间".equals(Ui.toast()) && a.isFinishing()));
    }

    @Test
    public void followTheOwnerByPromptAndButton() throws Exception {
        VoiceRoomActivity a = audience("H");
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_voice_room_attention).getVisibility());
        Loop.forward(10000);
        assertTrue(shows(a, "") && ((AppAdapter<?>) ((RecyclerView) a.findViewById(R.id.rv_voice_room_msg_list)).getAdapter()).getData()
                .stream().anyMatch(m -> ((VoiceRoomMessageBean) m).getMessageType() == 100));
        a.findViewById(R.id.tv_voice_room_attention).performClick();
        assertTrue(Loop.until(() -> a.findViewById(R.id.tv_voice_room_attention).getVisibility() == View.INVISIBLE));
    }
}
