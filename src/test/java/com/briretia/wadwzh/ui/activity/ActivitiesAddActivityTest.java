package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.SignIn;
import com.briretia.wadwzh.Ui;
import com.briretia.wadwzh.sp.SpConfigUtils;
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

import java.util.ArrayList;
import java.util.Collections;

import backend.BackendServer;

/** Publishing an activity (a meet-up) from the release dialog. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesAddActivityTest {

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

    static String right(Activity a, int id) {
        return ((SettingBar) a.findViewById(id)).getRightText().toString();
    }

    @Test
    public void themeDateSlotPartnerAndImageArePublishedToTheDatesFeed() throws Exception {
        JsonObject me = SignIn.as("13900090501");
        SignIn.post("user/improve_information", me.get("token").getAsString(), "is_makeblind", "1");
        SpConfigUtils.setIsFirstOpen("YES");
        org.robolectric.android.controller.ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeScreen.get();
        new app.ui.dialog.IssueDialogs.IssueDialog(home).show(); // what the 广场 tab's release button shows
        Ui.latestDialog().findViewById(R.id.tv_issue_release_action).performClick();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (i != null && !ActivitiesAddActivity.class.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName())) {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        ActivitiesAddActivity add = Robolectric.buildActivity(ActivitiesAddActivity.class, i).setup().get();
        long t = System.currentTimeMillis();
        Loop.until(() -> System.currentTimeMillis() - t > 500); // themes and tags arrive

        add.findViewById(R.id.sb_activities_add_theme).performClick();
        Ui.clickRow(Ui.latestDialog().findViewById(R.id.rv_menu_list), 0);
        assertEquals("看电影", right(add, R.id.sb_activities_add_theme));

        Loop.forward(1000);
        add.findViewById(R.id.sb_activities_add_time).performClick();
        Ui.latestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        Ui.clickRow(Ui.latestDialog().findViewById(R.id.rv_menu_list), 3);
        assertTrue(right(add, R.id.sb_activities_add_time).matches("\\d+月\\d+日晚上"));

        Loop.forward(1000);
        add.findViewById(R.id.sb_activities_add_object).performClick();
        Dialog labels = Ui.latestDialog();
        Ui.clickRow(labels.findViewById(R.id.label_rv), 0);
        Ui.clickRow(labels.findViewById(R.id.label_rv), 2);
        labels.findViewById(R.id.label_commit_tv).performClick();
        assertEquals("阳光,宅", right(add, R.id.sb_activities_add_object));

        Ui.clickRow(add.findViewById(R.id.rl_activities_add_img), 0);
        Intent picker = shadowOf(add).getNextStartedActivity();
        assertEquals(9, picker.getIntExtra("maxSelect", 0));
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imageList",
                new ArrayList<>(Collections.singletonList(DynamicAddActivityTest.file("m.jpg")))));
        assertEquals(2, ((RecyclerView) add.findViewById(R.id.rl_activities_add_img)).getAdapter().getItemCount());

        Loop.forward(1000);
        add.findViewById(R.id.btn_activities_add_commit).performClick();
        assertTrue(Loop.until(add::isFinishing));
        assertEquals("发布成功", Ui.toast());
        JsonObject top = SignIn.post("activity/list", me.get("token").getAsString()).getAsJsonObject("data")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(me.get("id").getAsInt(), top.get("user_id").getAsInt());
        assertEquals("看电影", top.get("act_theme").getAsString());
        assertEquals("阳光,宅", top.get("act_other").getAsString());
        assertTrue(top.get("act_time").getAsString().endsWith("晚上"));
        assertEquals(1, top.getAsJsonArray("images_url").size());
        homeScreen.pause().stop().destroy(); // its feed tabs are static and would join the next test's home
    }
}
