package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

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

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import backend.BackendServer;
import backend.TestLogin;

/** Editing my profile (my box): avatar, texts, birthday, resident city, tags; commit. */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {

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

    static Dialog tap(Activity a, int bar) {
        Loop.forward(1000); // past the single-click guard
        a.findViewById(bar).performClick();
        return Ui.latestDialog();
    }

    static void input(Activity a, int bar, String text) {
        Dialog d = tap(a, bar);
        ((EditText) d.findViewById(R.id.tv_input_message)).setText(text);
        d.findViewById(R.id.tv_ui_confirm).performClick();
    }

    static String right(Activity a, int bar) {
        return ((SettingBar) a.findViewById(bar)).getRightText().toString();
    }

    @Test
    public void aCommittedProfileIsStoredOnlyWithAResidentCityThenTheBoxCentreOpens() throws Exception {
        JsonObject me = SignIn.as("13900091001");
        EditUserInfoActivity.start(RuntimeEnvironment.getApplication());
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EditUserInfoActivity e = Robolectric.buildActivity(EditUserInfoActivity.class, i).setup().get();
        long t = System.currentTimeMillis();
        Loop.until(() -> System.currentTimeMillis() - t > 500); // profile, tags and works arrive

        tap(e, R.id.commit_box);
        assertEquals("请选择常驻城市", Ui.toast());

        tap(e, R.id.fl_edit_userinfo_avatar);
        Intent picker = shadowOf(e).getNextStartedActivity();
        File photo = new File(DynamicAddActivityTest.file("face.jpg"));
        shadowOf(e).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imageList",
                new ArrayList<>(Collections.singletonList(photo.getPath()))));
        Intent crop = shadowOf(e).getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        shadowOf(e).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("fileUri", Uri.fromFile(photo)).putExtra("fileName", photo.getName()));
        assertTrue(Loop.until(() -> TestLogin.uploads().keySet().stream().anyMatch(k -> k.endsWith(photo.getName()))));

        input(e, R.id.sb_edit_userinfo_nickname, "晴天");
        input(e, R.id.sb_edit_userinfo_realname, "张晴");
        input(e, R.id.sb_edit_userinfo_wechat, "qing-wx");
        input(e, R.id.sb_edit_userinfo_signature, "慢慢来");
        tap(e, R.id.sb_edit_userinfo_birthday).findViewById(R.id.tv_ui_confirm).performClick();
        assertEquals("2002-1-1", right(e, R.id.sb_edit_userinfo_birthday));

        Dialog tags = tap(e, R.id.sb_edit_userinfo_tag);
        Ui.clickRow(tags.findViewById(R.id.label_rv), 1);
        tags.findViewById(R.id.label_commit_tv).performClick();

        Dialog address = tap(e, R.id.sb_edit_userinfo_address);
        Ui.clickRow(address.findViewById(R.id.province_rv), 0);
        Ui.clickRow(address.findViewById(R.id.city_rv), 0);
        address.findViewById(R.id.select_address_commit).performClick();
        String city = right(e, R.id.sb_edit_userinfo_address);
        assertTrue(!city.isEmpty());

        tap(e, R.id.commit_box);
        assertTrue(Loop.until(() -> Ui.latestDialog().findViewById(R.id.tv_real_certification_commit) != null));
        JsonObject stored = SignIn.post("user/get_userinfo", me.get("token").getAsString()).getAsJsonObject("data");
        assertEquals("晴天", stored.get("nickname").getAsString());
        assertEquals("张晴", stored.get("truename").getAsString());
        assertEquals("qing-wx", stored.get("wechat").getAsString());
        assertEquals("慢慢来", stored.get("bio").getAsString());
        assertEquals(city, stored.get("resident_city").getAsString());
        assertEquals("爱旅行", stored.get("my_tag").getAsString());
        assertTrue(stored.get("birthday").getAsString().startsWith("2002-"));
        assertTrue(stored.get("avatar").getAsString().endsWith(photo.getName()));
        assertEquals("晴天", SpConfigUtils.getNickname());

        Ui.latestDialog().findViewById(R.id.tv_real_certification_commit).performClick();
        assertEquals(MineBoxCenterActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
