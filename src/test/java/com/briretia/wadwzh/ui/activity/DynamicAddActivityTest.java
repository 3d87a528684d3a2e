package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Device;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.SignIn;
import com.briretia.wadwzh.Ui;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hjq.widget.layout.SettingBar;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendServer;

/** Posting a dynamic: images or a video, public or private. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.Places.class)
public class DynamicAddActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Before
    public void clearState() {
        AppState.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES"); // allows the photo picker
    }

    static String file(String name) throws Exception {
        File f = File.createTempFile("dyn", name);
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        return f.getPath();
    }

    /** Taps the add tile, picks "视频" (0) or "图片" (1) from the menu, and answers the picker with extra. */
    static void pick(DynamicAddActivity add, int menu, String key, Intent result) {
        Ui.clickRow(add.findViewById(R.id.rl_dynamic_details_add_list), 0);
        Ui.clickRow(Ui.latestDialog().findViewById(R.id.rv_menu_list), menu);
        Intent picker = shadowOf(add).getNextStartedActivity();
        assertTrue(picker.getComponent().getClassName().endsWith(key));
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, result);
        Loop.forward(10);
    }

    static JsonArray newest(String token) {
        return SignIn.post("bbs/list", token, "sort", "new", "page", "1", "list_rows", "20").getAsJsonObject("data").getAsJsonArray("data");
    }

    @Test
    public void postingTwoImagesPrivatelyPutsThePostFirstInTheFeedAndMyPosts() throws Exception {
        JsonObject me = SignIn.as("13900090101");
        DynamicAddActivity add = Robolectric.buildActivity(DynamicAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_dynamic_add_conent)).setText("周末去爬山");
        add.findViewById(R.id.rb_dynamic_add_privacy).performClick();
        Ui.clickRow(add.findViewById(R.id.rl_dynamic_details_add_list), 0);
        Ui.latestDialog().cancel(); // a menu left without a choice keeps the add tile
        assertEquals(1, ((RecyclerView) add.findViewById(R.id.rl_dynamic_details_add_list)).getAdapter().getItemCount());
        pick(add, 1, "ImageSelectActivity", new Intent().putStringArrayListExtra("imageList",
                new ArrayList<>(Arrays.asList(file("a.jpg"), file("b.jpg")))));
        assertEquals(3, ((RecyclerView) add.findViewById(R.id.rl_dynamic_details_add_list)).getAdapter().getItemCount());

        ((ViewGroup) add.getTitleBar()).getChildAt(2).performClick();
        assertTrue(Loop.until(add::isFinishing));

        JsonObject top = newest(SignIn.login("13900090102").get("token").getAsString()).get(0).getAsJsonObject();
        assertEquals("周末去爬山", top.get("content").getAsString());
        assertEquals(me.get("id").getAsInt(), top.get("user_id").getAsInt());
        assertEquals(2, top.getAsJsonArray("images_url").size());
        assertEquals(0, top.get("openswitch").getAsInt());
        assertEquals("bbs", top.get("type").getAsString());
        JsonObject mine = SignIn.post("bbs/posts", me.get("token").getAsString()).getAsJsonObject("data");
        assertEquals(top.get("id"), mine.getAsJsonArray("data").get(0).getAsJsonObject().get("id"));
    }

    @Test
    public void aPickedVideoIsTheOnlyItemAndIsPostedAsAPublicVideo() throws Exception {
        JsonObject me = SignIn.as("13900090103");
        DynamicAddActivity add = Robolectric.buildActivity(DynamicAddActivity.class).setup().get();
        ArrayList<VideoSelectActivity.VideoBean> videos = new ArrayList<>();
        videos.add(new VideoSelectActivity.VideoBean(file("v.mp4"), 3000, 3));
        pick(add, 0, "VideoSelectActivity", new Intent().putExtra("videoList", videos));
        assertEquals(1, ((RecyclerView) add.findViewById(R.id.rl_dynamic_details_add_list)).getAdapter().getItemCount());

        ((ViewGroup) add.getTitleBar()).getChildAt(2).performClick();
        assertTrue(Loop.until(add::isFinishing));
        JsonObject top = newest(me.get("token").getAsString()).get(0).getAsJsonObject();
        assertEquals("video", top.get("type").getAsString());
        assertEquals(1, top.get("openswitch").getAsInt());
        assertTrue(top.get("images").getAsString().contains("v.mp4"));
    }

    @Test
    public void theLocationIsAskedForAndPostedOnceGrantedAndARefusalSaysSoAndTakesNone() {
        String token = SignIn.as("13900090104").get("token").getAsString();
        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
        Device.Places.city = "杭州市";

        DynamicAddActivity add = Robolectric.buildActivity(DynamicAddActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                Arrays.asList(asked.requestedPermissions));
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        add.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        Loop.forward(10);
        ((EditText) add.findViewById(R.id.et_dynamic_add_conent)).setText("湖边");
        ((ViewGroup) add.getTitleBar()).getChildAt(2).performClick();
        assertTrue(Loop.until(add::isFinishing));
        assertEquals("杭州市", newest(token).get(0).getAsJsonObject().get("address").getAsString());

        // Only approximate location granted: the job needs both, so it stops with the message.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        DynamicAddActivity refused = Robolectric.buildActivity(DynamicAddActivity.class).setup().get();
        asked = shadowOf(refused).getLastRequestedPermission();
        refused.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, 0});
        Loop.forward(10);
        assertEquals(app.getString(R.string.common_permission_fail_1), Ui.toast());
        assertEquals("", ((SettingBar) refused.findViewById(R.id.sb_dynamic_add_location)).getRightText().toString());
    }
}
