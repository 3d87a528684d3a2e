package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.Ui;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.TestLogin;

/** Reporting a user or a post: a reason, up to three images, a description. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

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

    static FeedbackActivity open(String id) {
        FeedbackActivity.start(RuntimeEnvironment.getApplication(), id, "user", "用户举报");
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class, i).setup().get();
        RecyclerView reasons = f.findViewById(R.id.rv_report_list);
        assertTrue(Loop.until(() -> reasons.getAdapter().getItemCount() == 5));
        return f;
    }

    /** Taps the add tile (row n), checks how many the picker may still give, and answers with these files. */
    static void addImages(FeedbackActivity f, int n, int max, String... files) {
        Ui.clickRow(f.findViewById(R.id.rl_report_image_list), n);
        Intent picker = shadowOf(f).getNextStartedActivity();
        assertEquals(max, picker.getIntExtra("maxSelect", 0));
        shadowOf(f).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imageList", new ArrayList<>(Arrays.asList(files))));
    }

    @Test
    public void aReportWithReasonThreeImagesAndTextIsSent() throws Exception {
        JsonObject me = TestLogin.login("举报人");
        FeedbackActivity f = open("777");
        Ui.clickRow(f.findViewById(R.id.rv_report_list), 2);
        addImages(f, 0, 3, DynamicAddActivityTest.file("1.jpg"), DynamicAddActivityTest.file("2.jpg"));
        addImages(f, 2, 1, DynamicAddActivityTest.file("3.jpg"));
        RecyclerView images = f.findViewById(R.id.rl_report_image_list);
        assertEquals(3, images.getAdapter().getItemCount());
        assertFalse(((com.briretia.wadwzh.app.AppAdapter<?>) images.getAdapter()).getData().contains("add"));

        ((EditText) f.findViewById(R.id.et_report_conent)).setText("发广告");
        f.findViewById(R.id.btn_report_commit).performClick();
        assertTrue(Loop.until(f::isFinishing));
        assertEquals("反馈成功", Ui.toast());
        List<JsonObject> reports = TestLogin.stored("reports");
        JsonObject r = reports.get(reports.size() - 1);
        assertEquals(me.get("id").getAsInt(), r.get("user_id").getAsInt());
        assertEquals("诈骗", r.get("reason").getAsString());
        assertEquals("777", r.get("relationid").getAsString());
        assertEquals("user", r.get("type").getAsString());
        assertEquals(3, r.get("image").getAsString().split(";").length);
    }

    @Test
    public void anEmptyDescriptionIsRefusedAndNothingIsSent() {
        TestLogin.login("空白举报");
        int before = TestLogin.stored("reports").size();
        FeedbackActivity f = open("778");
        f.findViewById(R.id.btn_report_commit).performClick();
        Loop.forward(500);
        assertEquals("投诉内容不能为空", Ui.toast());
        assertFalse(f.isFinishing());
        assertEquals(before, TestLogin.stored("reports").size());
    }
}
