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

/** Voice room (VoiceRoomActivity): The host menu, the notice, gifts and the ranking, and switching rooms from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomHostTest extends VoiceRoomScene {

    @Test
    public void hostMenuSwitchesRoomStateAndTellsTheRoom() throws Exception {
        VoiceRoomActivity a = hosting("E");
        menu(a, "关闭公屏消息");
        assertTrue(Loop.until(() -> peer.last(12) != null));
        assertEquals("0", room.get("room_screen_information").getAsString());
        menu(a, "开启心动值");
        assertTrue(Loop.until(() -> peer.last(4) != null && "1".equals(peer.last(4).getContent())));
        menu(a, "拒绝连麦");
        assertTrue(Loop.until(() -> peer.last(5) != null && "1".equals(peer.last(5).getContent())));
        assertEquals("1", room.get("is_lianmai").getAsString());

        menu(a, "房间上锁");
        Dialog lock = Ui.latestDialog();
        ((TextView) lock.findViewById(R.id.tv_input_message)).setText("1234");
        click(lock, R.id.tv_ui_confirm);
        assertTrue(Ui.toast(), Loop.until(() -> "1234".equals(room.get("room_password").getAsString())));
        menu(a, "房间解锁");
        assertTrue(Loop.until(() -> "0".equals(room.get("room_password").getAsString())));
        ServerState.stored("wheat_hearts").add(com.google.gson.JsonParser.parseString("{id:" + room.get("id") + ",wheat_num:0,heart_num:5}").getAsJsonObject());
        menu(a, "清空心动值");
        assertTrue(Loop.until(() -> ServerState.stored("wheat_hearts").stream().noneMatch(h -> h.get("id").getAsInt() == room.get("id").getAsInt())));

        menu(a, "关闭房间");
        click(Ui.latestDialog(), R.id.tv_ui_confirm);
        assertTrue(a.isFinishing());
        assertTrue(Loop.until(() -> room.get("is_live").getAsInt() == 0));
    }

    @Test
    public void hostWritesTheNoticeAndTheRoomIsTold() throws Exception {
        VoiceRoomActivity a = hosting("K");
        a.findViewById(R.id.tv_voice_room_notice).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VoiceRoomNoticeActivity.class.getName(), next.getComponent().getClassName());
        VoiceRoomNoticeActivity notice = Robolectric.buildActivity(VoiceRoomNoticeActivity.class, next).setup().get();
        ((TextView) notice.findViewById(R.id.et_room_notic_conent)).setText("每晚八点开唱");
        Ui.clickRightTitle(notice.getWindow().getDecorView());
        assertTrue(Loop.until(() -> peer.last(14) != null && "每晚八点开唱".equals(room.get("room_notice").getAsString())));
        assertTrue(Loop.until(() -> shows(a, "每晚八点开唱")));
    }

    @Test
    public void audienceReadsTheNoticeOrIsToldThereIsNone() throws Exception {
        VoiceRoomActivity a = audience("L");
        a.findViewById(R.id.tv_voice_room_notice).performClick();
        assertEquals("暂无公告", Ui.toast());
        room.addProperty("room_notice", "文明聊天");
        peer.say(14, "");
        assertTrue(Loop.until(() -> shows(a, "文明聊天")));
        a.findViewById(R.id.tv_voice_room_notice).performClick();
        assertEquals("文明聊天", ((TextView) Ui.latestDialog().findViewById(R.id.tv_room_notice_content)).getText().toString());
    }

    @Test
    public void giftToTheHostChargesAndRaisesHeatElseWalletOpens() throws Exception {
        com.google.gson.JsonObject candy = BackendServer.catalogue().getAsJsonObject("routes").getAsJsonObject("gift/list").getAsJsonArray("data").get(1).getAsJsonObject();
        candy.addProperty("image", "http://127.0.0.1:9/candy.svga"); // the gift's effect
        VoiceRoomActivity a = audience("D");
        ServerState.credit(me(), 15, 0);
        a.findViewById(R.id.tv_voice_room_bottom_gift).performClick();
        assertTrue(Loop.until(() -> Ui.latestDialog() != null && Ui.latestDialog().findViewById(R.id.rl_gift_list) != null));
        Dialog gifts = Ui.latestDialog();
        Ui.clickRow(gifts.findViewById(R.id.rl_gift_list), 1); // 棒棒糖, 10
        Ui.clickRow(gifts.findViewById(R.id.rl_anchors_list), 0); // 主持
        click(gifts, R.id.tv_room_gift_send);
        assertTrue(Loop.until(() -> peer.last(2) != null && peer.last(19) != null));
        assertEquals("http://127.0.0.1:9/candy.svga", peer.last(19).getContent());
        assertEquals(5.0, ServerState.user(me()).get("money").getAsDouble(), 0.001);
        assertEquals(10, room.get("room_hot").getAsLong());

        click(gifts, R.id.tv_room_gift_send); // 5 left: refused
        assertTrue(Loop.until(() -> "钻石余额不足，请先去充值".equals(Ui.toast())));
        assertEquals(5.0, ServerState.user(me()).get("money").getAsDouble(), 0.001);
        a.findViewById(R.id.tv_voice_room_bottom_gift).performClick();
        click(Ui.latestDialog(), R.id.tv_room_user_price);
        assertEquals(WalletActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contributionRankingByDayWeekAndTotal() throws Exception {
        VoiceRoomActivity a = audience("J");
        int today = TestLogin.user("今天送").get("id").getAsInt(), long_ago = TestLogin.user("早先送").get("id").getAsInt();
        ServerState.stored("room_gifts").add(com.google.gson.JsonParser.parseString("{id:" + room.get("id") + ",user_id:" + today
                + ",receive_userid:" + peer.id + ",price:50,createtime:" + System.currentTimeMillis() / 1000 + "}").getAsJsonObject());
        ServerState.stored("room_gifts").add(com.google.gson.JsonParser.parseString("{id:" + room.get("id") + ",user_id:" + long_ago
                + ",receive_userid:" + peer.id + ",price:100,createtime:1000}").getAsJsonObject());
        a.findViewById(R.id.tv_voice_room_popular).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(StarRankActivity.class.getName(), next.getComponent().getClassName());
        StarRankActivity rank = Robolectric.buildActivity(StarRankActivity.class, next).setup().get();
        TextView first = rank.findViewById(R.id.star_rank_top1_username), second = rank.findViewById(R.id.star_rank_top2_username);
        rank.findViewById(R.id.star_rank_day).performClick();
        assertTrue(Loop.until(() -> "今天送".equals(first.getText().toString())));
        Ui.settle(); // the screen's own first load answers too; let it land before switching tabs
        rank.findViewById(R.id.star_rank_total).performClick();
        assertTrue(Loop.until(() -> "早先送".equals(first.getText().toString()) && "今天送".equals(second.getText().toString())));
        rank.findViewById(R.id.star_rank_week).performClick();
        assertTrue(Loop.until(() -> "今天送".equals(first.getText().toString()) && rank.findViewById(R.id.star_rank_top2_ll).getVisibility() != View.VISIBLE));
    }

    @Test
    public void drawerTabsDoNotRepeatAndSwitchingLeavesThisRoom() throws Exception {
        VoiceRoomActivity a = audience("P");
        JsonObject other = Rooms.open(SignIn.login("13900001999"), "隔壁房P", 0);
        int types = BackendServer.catalogue().getAsJsonObject("routes").getAsJsonArray("room/get_room_types").size();
        RecyclerView tabs = a.findViewById(R.id.voice_room_tab_rv), rooms = a.findViewById(R.id.rv_voice_room_right_list);
        a.findViewById(R.id.tv_voice_room_live_more).performClick();
        assertTrue(Loop.until(() -> tabs.getAdapter().getItemCount() == types + 1 && rooms.getAdapter().getItemCount() > 0));
        ((AppAdapter<?>) rooms.getAdapter()).clearData();
        a.findViewById(R.id.tv_voice_room_live_more).performClick(); // the drawer opened again
        assertTrue(Loop.until(() -> rooms.getAdapter().getItemCount() > 0));
        assertEquals(types + 1, tabs.getAdapter().getItemCount());

        java.util.List<com.briretia.wadwzh.http.api.VoiceRoomListApi.Bean.VoiceRoomData> listed =
                ((com.briretia.wadwzh.ui.adapter.VoiceRoomListAdapter) rooms.getAdapter()).getData();
        int row = 0;
        while (listed.get(row).getId() != other.get("id").getAsInt()) row++;
        assertTrue(ServerState.stored("room_members").stream().anyMatch(m -> m.get("user_id").getAsInt() == me() && m.get("id").getAsInt() == room.get("id").getAsInt()));
        Ui.clickRow(rooms, row);
        Intent[] next = {null};
        assertTrue(Loop.until(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null));
        assertEquals(other.get("id").getAsString(), next[0].getStringExtra("id"));
        assertTrue(a.isFinishing());
        assertTrue(Loop.until(() -> ServerState.stored("room_members").stream().noneMatch(m -> m.get("user_id").getAsInt() == me() && m.get("id").getAsInt() == room.get("id").getAsInt())));
    }
}
