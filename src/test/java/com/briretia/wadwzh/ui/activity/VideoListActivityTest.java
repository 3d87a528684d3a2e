package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.SignIn;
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

import backend.BackendServer;

/** The video feed: the tapped video first, like, report another's video, delete mine. */
@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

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

    static VideoListActivity open(String url) {
        VideoListActivity.start(RuntimeEnvironment.getApplication(), url, 1);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoListActivity v = Robolectric.buildActivity(VideoListActivity.class, i).setup().get();
        RecyclerView list = v.findViewById(R.id.rv_video_list);
        assertTrue(Loop.until(() -> list.getAdapter().getItemCount() == 2));
        return v;
    }

    static View child(VideoListActivity v, int id) {
        RecyclerView list = v.findViewById(R.id.rv_video_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    @Test
    public void theTappedVideoComesFirstIsLikedReportedOrDeletedByItsOwner() {
        String other = SignIn.login("13900091301").get("token").getAsString();
        SignIn.post("bbs/add", other, "content", "别人的视频", "images", "http://x/other.mp4", "type", "video");
        JsonObject me = SignIn.as("13900091302");
        SignIn.post("bbs/add", me.get("token").getAsString(), "content", "我的视频", "images", "http://x/mine.mp4", "type", "video");

        VideoListActivity v = open("http://x/other.mp4");
        child(v, R.id.tv_video_list_like).performClick();
        assertTrue(Loop.until(() -> "1".equals(((TextView) child(v, R.id.tv_video_list_like)).getText().toString())));
        Loop.forward(1000);
        child(v, R.id.tv_video_list_comment).performClick();
        assertTrue(Loop.until(() -> Ui.latestDialog() != null && Ui.latestDialog().findViewById(R.id.ll_video_send) != null));
        Ui.latestDialog().findViewById(R.id.ll_dynamic_details).performClick();
        ((EditText) Ui.latestDialog().findViewById(R.id.et_send_msg_full_message)).setText("拍得真好");
        Ui.latestDialog().findViewById(R.id.iv_send_msg_full_confirm).performClick();
        assertTrue(Loop.until(() -> "1".equals(((TextView) child(v, R.id.tv_video_list_comment)).getText().toString())));
        Loop.forward(1000);
        child(v, R.id.iv_video_list_more).performClick();
        Ui.clickRow(Ui.latestDialog().findViewById(R.id.rv_menu_list), 0);
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("bbs", report.getStringExtra("type"));

        VideoListActivity mine = open("http://x/mine.mp4");
        child(mine, R.id.iv_video_list_more).performClick();
        Ui.clickRow(Ui.latestDialog().findViewById(R.id.rv_menu_list), 0);
        assertTrue(Loop.until(mine::isFinishing));
        assertEquals("删除成功", Ui.toast());
        assertEquals(0, SignIn.post("bbs/posts", me.get("token").getAsString()).getAsJsonObject("data").getAsJsonArray("data").size());
    }
}
