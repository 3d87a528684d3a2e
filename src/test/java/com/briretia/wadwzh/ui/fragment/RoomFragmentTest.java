package com.briretia.wadwzh.ui.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.Rooms;
import com.briretia.wadwzh.SignIn;
import com.briretia.wadwzh.Ui;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.CreateRoomTipsActivity;
import com.briretia.wadwzh.ui.activity.HomeActivity;
import com.briretia.wadwzh.ui.activity.VoiceRoomActivity;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import app.common.RoomUtils;
import backend.BackendServer;
import backend.ServerState;
import backend.TestLogin;

/** The room lobby: browse by type, create and reopen my room, locked rooms, minimise and switch, the site-wide broadcast. */
@RunWith(RobolectricTestRunner.class)
public class RoomFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception { BackendServer.start(); }

    @AfterClass
    public static void stopBackend() { BackendServer.stop(); }

    @Before
    public void setUp() throws Exception {
        AppState.clear();
        Rooms.reset();
        java.lang.reflect.Field f = RoomFragment.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        SpConfigUtils.setIsFirstOpen("YES");
        for (JsonObject room : ServerState.stored("rooms")) room.addProperty("is_live", 0); // earlier tests' rooms are closed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception { Rooms.reset(); }

    /** Signs in a user whose profile is complete (no profile prompt over the lobby). */
    private static JsonObject login(String name) {
        JsonObject u = TestLogin.login(name);
        u.addProperty("is_makeblind", 1);
        return u;
    }

    /** The room password prompt, once it shows (the wait dialog may show before it). */
    private static android.app.Dialog passwordDialog() {
        android.app.Dialog d = Ui.latestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.tv_input_message) != null ? d : null;
    }

    private static HomeActivity lobby() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("fragmentClass", RoomFragment.class);
        return Robolectric.buildActivity(HomeActivity.class, i).setup().get();
    }

    /** The list page of one room type ("0" = all) in the lobby. */
    private static RecyclerView list(String type) {
        for (Fragment f : RoomFragment.getInstance().getChildFragmentManager().getFragments()) {
            if (f instanceof RoomListFragment && type.equals(f.getArguments().getString("id")) && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_voice_room_list);
            }
        }
        return null;
    }

    private static int rows(String type) {
        RecyclerView l = list(type);
        return l == null || l.getAdapter() == null ? -1 : l.getAdapter().getItemCount();
    }

    private static Intent started(Activity a, Class<?> c) {
        Intent next;
        while ((next = shadowOf(a).getNextStartedActivity()) != null) if (next.getComponent().getClassName().equals(c.getName())) return next;
        return null;
    }

    private static Intent waitStarted(Activity a, Class<?> c) {
        Intent[] got = {null};
        Loop.until(() -> (got[0] = started(a, c)) != null);
        return got[0];
    }

    @Test
    public void browseByTypeLoadMoreAndOpenOneAsAudience() {
        JsonObject room = Rooms.open(SignIn.login("13977770001"), "交友房", 0);
        for (int i = 1; i <= 20; i++) {
            JsonObject c = room.deepCopy();
            c.addProperty("id", 880000 + i);
            c.addProperty("room_unique_id", 990000 + i);
            ServerState.stored("rooms").add(c);
        }
        JsonObject other = Rooms.open(SignIn.login("13977770002"), "情感房", 0);
        other.addProperty("room_type_id", "2");
        login("看房");
        HomeActivity home = lobby();
        assertTrue(Loop.until(() -> rows("0") == 20));
        Ui.failedLoadMoreIsAskedAgain(((View) list("0").getParent()).findViewById(R.id.room_list_smart), "frontindex/room_list");
        ((SmartRefreshLayout) ((View) list("0").getParent()).findViewById(R.id.room_list_smart)).autoLoadMore();
        Loop.forward(1000);
        assertTrue(Loop.until(() -> rows("0") == 22));

        ((com.flyco.tablayout.SlidingTabLayout) home.findViewById(R.id.tl_bottom)).j(2).performClick();
        assertTrue(Loop.until(() -> rows("2") == 1));
        Ui.clickRow(list("2"), 0);
        Intent enter = waitStarted(home, VoiceRoomActivity.class);
        assertEquals(2, enter.getIntExtra("userType", -1));
        assertEquals(other.get("room_unique_id").getAsString(), enter.getStringExtra("roomId"));
        assertEquals(other.get("user_id").getAsString(), enter.getStringExtra("userId"));
    }

    @Test
    public void createMyRoomEntersAsHostAndMyRoomThenOpensIt() throws Exception {
        login("开房");
        HomeActivity home = lobby();
        assertTrue(Loop.until(() -> rows("0") >= 0));
        Ui.clickRightTitle(RoomFragment.getInstance().getView());
        Intent tips = waitStarted(home, CreateRoomTipsActivity.class);
        CreateRoomTipsActivity create = Robolectric.buildActivity(CreateRoomTipsActivity.class, tips).setup().get();
        ((EditText) create.findViewById(R.id.et_room_creat_tag)).setText("唱歌");
        ((EditText) create.findViewById(R.id.et_room_creat_name)).setText("我的歌房");
        create.findViewById(R.id.btn_room_start).performClick();
        assertEquals("房间封面不能为空", Ui.toast());

        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(cover)) { out.write(new byte[]{1, 2, 3}); }
        create.findViewById(R.id.iv_room_creat_image).performClick();
        Intent picker = shadowOf(create).getNextStartedActivity();
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imageList", new ArrayList<>(Collections.singletonList(cover.getPath()))));
        Intent crop = shadowOf(create).getNextStartedActivity();
        shadowOf(create).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("fileUri", Uri.fromFile(cover)).putExtra("fileName", "cover.jpg"));
        java.lang.reflect.Field coverUrl = CreateRoomTipsActivity.class.getDeclaredField("coverUrl");
        coverUrl.setAccessible(true);
        assertTrue(Loop.until(() -> { try { return coverUrl.get(create) != null && !"".equals(coverUrl.get(create)); } catch (Exception e) { return false; } }));
        create.findViewById(R.id.btn_room_start).performClick();
        Intent host = waitStarted(create, VoiceRoomActivity.class);
        assertNotNull(host);
        assertEquals(0, host.getIntExtra("userType", -1));
        JsonObject mine = ServerState.stored("rooms").get(ServerState.stored("rooms").size() - 1);
        assertEquals("我的歌房", mine.get("room_name").getAsString());
        assertEquals("唱歌", mine.get("room_tag").getAsString());
        assertFalse(mine.get("room_image").getAsString().isEmpty());
        assertEquals(mine.get("user_id").getAsString(), host.getStringExtra("userId"));

        Ui.clickRightTitle(RoomFragment.getInstance().getView());
        Intent again = waitStarted(home, VoiceRoomActivity.class);
        assertEquals(0, again.getIntExtra("userType", -1));
        assertEquals(mine.get("id").getAsString(), again.getStringExtra("id"));
    }

    @Test
    public void lockedRoomAsksThePasswordOwnerGoesStraightInBlacklistedIsRefused() {
        JsonObject owner = SignIn.login("13977770003");
        JsonObject room = Rooms.open(owner, "私密房", 4321);
        login("敲门");
        HomeActivity home = lobby();
        assertTrue(Loop.until(() -> rows("0") == 1));
        Ui.clickRow(list("0"), 0);
        assertTrue(Loop.until(() -> passwordDialog() != null));
        android.app.Dialog lock = passwordDialog();
        ((TextView) lock.findViewById(R.id.tv_input_message)).setText("1111");
        lock.findViewById(R.id.tv_ui_confirm).performClick();
        assertEquals("密码不正确", Ui.toast());
        assertNull(started(home, VoiceRoomActivity.class));
        Ui.clickRow(list("0"), 0);
        assertTrue(Loop.until(() -> passwordDialog() != null && passwordDialog() != lock));
        ((TextView) passwordDialog().findViewById(R.id.tv_input_message)).setText("4321");
        passwordDialog().findViewById(R.id.tv_ui_confirm).performClick();
        assertEquals(2, started(home, VoiceRoomActivity.class).getIntExtra("userType", -1));

        SpConfigUtils.setToken(owner.get("token").getAsString());
        SpConfigUtils.setUserId(owner.get("id").getAsInt());
        com.hjq.http.EasyConfig.f().a("token", owner.get("token").getAsString());
        Ui.clickRow(list("0"), 0);
        assertEquals(0, waitStarted(home, VoiceRoomActivity.class).getIntExtra("userType", -1));

        int banned = login("黑名单").get("id").getAsInt(); // a blacklisted user can't come back
        ServerState.stored("room_blacklist").add(com.google.gson.JsonParser.parseString("{id:" + room.get("id") + ",user_id:" + banned + ",createtime:1}").getAsJsonObject());
        Ui.clickRow(list("0"), 0);
        assertTrue(Loop.until(() -> "你已被加入该房间黑名单".equals(Ui.toast())));
        assertNull(started(home, VoiceRoomActivity.class));
    }

    @Test
    public void minimiseShowsTheFloatingWindowComeBackAndSwitchRooms() {
        JsonObject room = Rooms.open(SignIn.login("13977770004"), "一号房", 0);
        JsonObject next = Rooms.open(SignIn.login("13977770005"), "二号房", 0);
        login("串门");
        HomeActivity home = lobby();
        assertTrue(Loop.until(() -> rows("0") == 2));
        Ui.clickRow(list("0"), 1); // newest first: 一号房 is second
        Intent enter = waitStarted(home, VoiceRoomActivity.class);
        VoiceRoomActivity in = Robolectric.buildActivity(VoiceRoomActivity.class, enter).setup().get();
        assertTrue(Loop.until(() -> in.getManagerForPublish().getChannelBean().getMemberList().size() == 1));
        in.onBackPressed();
        Loop.forward(1100);
        assertTrue(RoomUtils.cameraEnabled);
        assertEquals("一号房", ((TextView) home.xToast.findViewById(R.id.tv_toast_room_name)).getText().toString());

        home.xToast.findViewById(R.id.ll_toast_room).performClick();
        Intent back = started(home, VoiceRoomActivity.class);
        assertEquals(room.get("id").getAsString(), back.getStringExtra("id"));
        assertFalse(RoomUtils.cameraEnabled);

        home.showRoomToast();
        Ui.clickRow(list("0"), 0); // 二号房: confirm leaving the current room
        Ui.latestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        Intent switched = waitStarted(home, VoiceRoomActivity.class);
        assertEquals(next.get("id").getAsString(), switched.getStringExtra("id"));
        assertTrue(Loop.until(() -> ServerState.stored("room_members").stream().noneMatch(m -> m.get("id").getAsInt() == room.get("id").getAsInt())));
    }

    @Test
    public void aGiftGivenInARoomShowsTheBannerAndWatchEntersThatRoom() {
        JsonObject owner = SignIn.login("13977770006"), giver = SignIn.login("13977770007");
        JsonObject room = Rooms.open(owner, "热闹房", 0);
        ServerState.user(giver.get("id").getAsInt()).addProperty("nickname", "土豪哥哥");
        ServerState.credit(giver.get("id").getAsInt(), 100, 0);
        login("路人");
        HomeActivity home = lobby();
        assertTrue(Loop.until(() -> !ShadowLog.getLogsForTag("RtmLoginManager").isEmpty())); // signed in to RTM
        SignIn.post("gift/give", giver.get("token").getAsString(), "gift_id", "1", "gift_num", "1",
                "receive_userid", owner.get("id").getAsString(), "room_id", room.get("id").getAsString());
        View[] found = {null};
        assertTrue(Loop.until(() -> {
            for (View v : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(home.getWindowManager())).getViews()) if (v.findViewById(R.id.tv_broadcast_circusee) != null) found[0] = v;
            return found[0] != null;
        }));
        View banner = found[0];
        assertEquals("土豪哥... 在 热闹房 送出 玫瑰", ((TextView) banner.findViewById(R.id.tv_broadcast_content)).getText().toString());
        banner.findViewById(R.id.tv_broadcast_circusee).performClick();
        Intent enter = waitStarted(home, VoiceRoomActivity.class);
        assertEquals(room.get("room_unique_id").getAsString(), enter.getStringExtra("roomId"));
        assertEquals(2, enter.getIntExtra("userType", -1));
    }
}
