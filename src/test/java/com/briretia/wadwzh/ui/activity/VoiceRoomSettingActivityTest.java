package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.Rooms;
import com.briretia.wadwzh.Ui;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.ServerState;
import backend.TestLogin;

/** The host's room settings: name, tag, password, type; a preset background; removing someone from the blacklist. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomSettingActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception { BackendServer.start(); }

    @AfterClass
    public static void stopBackend() { BackendServer.stop(); }

    @Before
    public void setUp() { AppState.clear(); }

    private static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    @Test
    public void saveSettingsPickABackgroundAndRemoveFromTheBlacklist() {
        JsonObject me = TestLogin.login("房主S");
        JsonObject room = Rooms.open(me, "旧名字", 0);
        int pest = TestLogin.user("捣乱").get("id").getAsInt();
        ServerState.stored("room_blacklist").add(JsonParser.parseString("{id:" + room.get("id") + ",user_id:" + pest + ",createtime:1}").getAsJsonObject());
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VoiceRoomSettingActivity.class).putExtra("id", room.get("id").getAsString());
        VoiceRoomSettingActivity s = Robolectric.buildActivity(VoiceRoomSettingActivity.class, i).setup().get();
        RecyclerView types = s.findViewById(R.id.rv_room_setting_type);
        assertTrue(Loop.until(() -> "旧名字".equals(((TextView) s.findViewById(R.id.et_room_setting_name)).getText().toString())
                && types.getAdapter().getItemCount() > 1));

        ((EditText) s.findViewById(R.id.et_room_setting_name)).setText("新名字");
        ((EditText) s.findViewById(R.id.et_room_setting_tag)).setText("蹦迪");
        ((EditText) s.findViewById(R.id.et_room_setting_pwd)).setText("5678");
        Ui.clickRow(types, 1);
        Ui.clickRightTitle(s.getWindow().getDecorView());
        assertTrue(Loop.until(() -> "新名字".equals(room.get("room_name").getAsString())));
        assertEquals("蹦迪", room.get("room_tag").getAsString());
        assertEquals("5678", room.get("room_password").getAsString());
        assertEquals("2", room.get("room_type_id").getAsString());

        s.findViewById(R.id.sb_room_setting_background).performClick();
        VoiceRoomBackgroundActivity bg = next(s, VoiceRoomBackgroundActivity.class);
        RecyclerView presets = bg.findViewById(R.id.rv_room_background_list);
        assertTrue(Loop.until(() -> presets.getAdapter().getItemCount() == 3));
        Ui.clickRow(presets, 2);
        assertTrue(Loop.until(() -> room.get("room_background_url").getAsString().endsWith("room_bg_3.gif")));

        s.findViewById(R.id.sb_room_setting_blacklist).performClick();
        VoiceRoomBlackListActivity black = next(s, VoiceRoomBlackListActivity.class);
        RecyclerView list = black.findViewById(R.id.rv_room_blacklist_list);
        assertTrue(Loop.until(() -> list.getAdapter().getItemCount() == 1));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_room_blacklist_wheat).performClick();
        assertTrue(Loop.until(() -> ServerState.stored("room_blacklist").isEmpty() && list.getAdapter().getItemCount() == 0));
        assertTrue(Loop.until(() -> { Loop.forward(100); return black.getString(R.string.common_refresh_complete).equals(Ui.toast()); }));
        Ui.failedLoadMoreIsAskedAgain(black.findViewById(R.id.rl_room_blacklist_refresh), "room/room_manager");
    }
}
