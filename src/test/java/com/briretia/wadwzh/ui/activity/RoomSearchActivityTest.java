package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.Rooms;
import com.briretia.wadwzh.SignIn;
import com.briretia.wadwzh.Ui;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.RoomUtils;
import backend.BackendServer;
import backend.ServerState;
import backend.TestLogin;

/** Searching rooms by keyword or by type, and entering one. */
@RunWith(RobolectricTestRunner.class)
public class RoomSearchActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception { BackendServer.start(); }

    @AfterClass
    public static void stopBackend() { BackendServer.stop(); }

    @Before
    public void setUp() throws Exception {
        AppState.clear();
        Rooms.reset();
    }

    @After
    public void tearDown() throws Exception { Rooms.reset(); }

    @Test
    public void searchByKeywordOrTypeAndEnterOne() {
        JsonObject sing = Rooms.open(SignIn.login("13966660001"), "深夜歌房", 0);
        JsonObject talk = Rooms.open(SignIn.login("13966660002"), "聊天小屋", 0);
        talk.addProperty("room_type_id", "2");
        talk.addProperty("room_type_name", "情感");
        TestLogin.login("找房");
        RoomSearchActivity search = Robolectric.buildActivity(RoomSearchActivity.class).setup().get();
        RecyclerView results = search.findViewById(R.id.rv_search_room_list), types = search.findViewById(R.id.rv_room_search_type);
        Ui.clickRightTitle(search.getWindow().getDecorView());
        assertEquals("搜索内容不能为空", Ui.toast());

        assertTrue(Loop.until(() -> types.getAdapter().getItemCount() > 1));
        Ui.clickRow(types, 1); // 情感
        assertTrue(Loop.until(() -> results.getAdapter().getItemCount() == 1));

        ((EditText) search.findViewById(R.id.et_search_content)).setText("歌房");
        Ui.clickRightTitle(search.getWindow().getDecorView());
        assertTrue(Loop.until(() -> results.getAdapter().getItemCount() == 1 && "深夜歌房".equals(((com.briretia.wadwzh.ui.bean.SearchRoomBean.DataBean)
                ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) results.getAdapter()).T().get(0)).getRoom_name())));
        SmartRefreshLayout refresh = search.findViewById(R.id.rl_search_room_refresh);
        ServerState.failNext("frontindex/search_room");
        assertTrue(refresh.autoRefresh()); // a failed pull still ends the spinner
        assertTrue(Loop.until(() -> { Loop.forward(100); return refresh.getState() == RefreshState.None; }));
        Ui.clickRow(results, 0);
        assertEquals(sing.get("room_unique_id").getAsString(), RoomUtils.roomUniqueId);
        assertEquals(sing.get("user_id").getAsString(), RoomUtils.ownerId);
        Intent[] enter = {null};
        assertTrue(Loop.until(() -> (enter[0] = shadowOf(search).getNextStartedActivity()) != null));
        assertEquals(VoiceRoomActivity.class.getName(), enter[0].getComponent().getClassName());
        assertEquals(2, enter[0].getIntExtra("userType", -1));
        assertEquals(sing.get("room_unique_id").getAsString(), enter[0].getStringExtra("roomId"));
    }
}
