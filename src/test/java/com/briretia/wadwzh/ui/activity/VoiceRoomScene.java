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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.common.RoomUtils;
import backend.BackendServer;
import backend.TestLogin;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/** What the voice-room tests share: the app user entering a room as audience or host, a second user in it (RTM), and views to read. */
abstract class VoiceRoomScene {

    @BeforeClass
    public static void startBackend() throws Exception { BackendServer.start(); }

    @AfterClass
    public static void stopBackend() { BackendServer.stop(); }

    JsonObject host, room;
    Rooms.Peer peer;

    @Before
    public void setUp() throws Exception {
        AppState.clear();
        Rooms.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception { Rooms.reset(); }

    /** The app user is the audience; the host (a second user) is already in the room on seat 0. */
    VoiceRoomActivity audience(String name) throws Exception {
        host = SignIn.login("1390000" + (1000 + name.charAt(0)));
        room = Rooms.open(host, "房间" + name, 0);
        peer = new Rooms.Peer(host, room.get("room_unique_id").getAsString());
        peer.attr("anchorId", peer.id);
        peer.attr(RoomUtils.SEAT_KEYS[0], peer.id);
        TestLogin.login("观众" + name);
        return Rooms.enter(room, 2);
    }

    /** The app user hosts its own room; a second user sits in it as audience. */
    VoiceRoomActivity hosting(String name) throws Exception {
        host = TestLogin.login("主播" + name);
        room = Rooms.open(host, "房间" + name, 0);
        VoiceRoomActivity a = Rooms.enter(room, 0);
        peer = new Rooms.Peer(TestLogin.user("观众" + name), room.get("room_unique_id").getAsString());
        Loop.until(() -> a.getManagerForPublish().getChannelBean().getMemberList().size() == 2);
        return a;
    }

    @SuppressWarnings("unchecked")
    static boolean shows(VoiceRoomActivity a, String text) {
        java.util.List<VoiceRoomMessageBean> all = ((AppAdapter<VoiceRoomMessageBean>) ((RecyclerView) a.findViewById(R.id.rv_voice_room_msg_list)).getAdapter()).getData();
        for (VoiceRoomMessageBean m : all == null ? java.util.Collections.<VoiceRoomMessageBean>emptyList() : all) {
            if (m.getContent() != null && m.getContent().contains(text)) return true;
        }
        return false;
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        Loop.forward(10);
    }

    /** Opens the "more" menu and picks the entry with this name (reopening it until the room state shows that entry). */
    static void menu(VoiceRoomActivity a, String name) {
        RecyclerView[] list = {null};
        int[] row = {-1};
        assertTrue("no menu entry " + name, Loop.until(() -> {
            a.findViewById(R.id.tv_voice_room_bottom_more).performClick();
            list[0] = Ui.latestDialog().findViewById(R.id.rl_room_setting_list);
            list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list[0].layout(0, 0, 1080, 1920);
            for (int i = 0; i < list[0].getAdapter().getItemCount(); i++) {
                TextView label = list[0].findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_room_more_name);
                if (name.equals(label.getText().toString())) row[0] = i;
            }
            if (row[0] < 0) Ui.latestDialog().dismiss();
            return row[0] >= 0;
        }));
        Ui.clickRow(list[0], row[0]);
    }

    /** Taps message row n and waits for the user card; returns its command list, which must hold n commands. */
    static RecyclerView card(RecyclerView msgs, int row, int commands) {
        Dialog before = Ui.latestDialog();
        Ui.clickRow(msgs, row);
        assertTrue(Loop.until(() -> Ui.latestDialog() != before && Ui.latestDialog() != null));
        RecyclerView list = Ui.latestDialog().findViewById(R.id.rl_user_operate_list);
        assertEquals(commands, list.getAdapter().getItemCount());
        return list;
    }

    int me() { return com.briretia.wadwzh.sp.SpConfigUtils.getUserId(); }
}
