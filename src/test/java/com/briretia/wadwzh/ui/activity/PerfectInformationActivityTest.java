package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.MediaRows;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.Ui;
import com.briretia.wadwzh.app.CardConfig;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;
import backend.TestLogin;

/** Completing the profile after sign-up: avatar, nickname, gender, birthday, location. */
@RunWith(RobolectricTestRunner.class)
public class PerfectInformationActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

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
    }

    private PerfectInformationActivity open() {
        Intent intent = new Intent(app, PerfectInformationActivity.class).putExtra("type", "logincode");
        return Robolectric.buildActivity(PerfectInformationActivity.class, intent).setup().get();
    }

    /** Opens the date dialog at its start date (2002-01-01) and confirms it. */
    private static void pickBirthday(PerfectInformationActivity form) {
        form.findViewById(R.id.et_perfect_info_birthday).performClick();
        Ui.latestDialog().findViewById(R.id.tv_ui_confirm).performClick();
    }

    /** Runs a screen the form started for a result and hands its answer back. */
    private static <T extends Activity> void answer(PerfectInformationActivity form, Class<T> type, java.util.function.Consumer<T> use) {
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, started.intent).setup().get();
        Loop.forward(100);
        use.accept(screen);
        shadowOf(form).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void completedProfileIsSavedOnTheServerAndOpensHome() throws Exception {
        JsonObject user = TestLogin.login("");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES");
        File photo = File.createTempFile("face", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, photo.getPath());
        row.put(MediaStore.MediaColumns.SIZE, 4);
        MediaRows.install().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        PerfectInformationActivity form = open();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.17);
        shadowOf(locations).simulateLocation(fix);

        form.findViewById(R.id.rl_perfect_info_face).performClick();
        answer(form, ImageSelectActivity.class, picker -> {
            ((RecyclerView) picker.findViewById(R.id.rv_image_select_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
            picker.findViewById(R.id.tv_image_select_confirm).performClick();
        });
        // No crop app on this device: the cropper reports an error and the original is uploaded.
        answer(form, ImageCropActivity.class, cropper -> { });
        Loop.forward(500);
        assertTrue(Loop.until(() -> !form.isDialogShowing()));

        ((EditText) form.findViewById(R.id.et_perfect_info_nickname)).setText("小花");
        form.findViewById(R.id.iv_perfect_info_women).performClick();
        pickBirthday(form);
        form.findViewById(R.id.btn_perfect_info_commit).performClick();
        assertTrue(Loop.until(form::isFinishing));

        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("小花", user.get("nickname").getAsString());
        assertEquals(1, user.get("gender").getAsInt());
        assertEquals("2002-1-1", user.get("birthday").getAsString());
        assertEquals("30.25", user.get("lat").getAsString());
        assertEquals("120.17", user.get("lng").getAsString());
        assertTrue(user.get("avatar").getAsString().matches("http://127\\.0\\.0\\.1:\\d+/uploads/.*face.*\\.jpg"));
        assertEquals("小花", SpConfigUtils.getNickname());
        assertEquals(1, SpConfigUtils.getGender()); // the box tab picks the other gender from it
        assertEquals(user.get("avatar").getAsString(), SpConfigUtils.getAvatar());
    }

    @Test
    public void missingFieldsAreRefusedInOrderAndAnExpiredSessionGivesUpAfterFiveTries() {
        CardConfig.isVis = false;
        PerfectInformationActivity form = open();
        form.findViewById(R.id.btn_perfect_info_commit).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_perfect_info_nickname)).setText("小草");
        form.findViewById(R.id.btn_perfect_info_commit).performClick();
        assertEquals("请选择生日", ShadowToast.getTextOfLatestToast());
        pickBirthday(form);
        form.findViewById(R.id.btn_perfect_info_commit).performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());

        // An expired session: the server answers not-logged-in, the form resubmits and gives up at the fifth try.
        com.hjq.http.EasyConfig.f().a("token", "expired");
        form.findViewById(R.id.iv_perfect_info_men).performClick();
        form.findViewById(R.id.btn_perfect_info_commit).performClick();
        assertTrue(Loop.until(() -> "信息提交失败,请稍后再试".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, form.retryCount);
        assertFalse(form.isFinishing());
    }
}
