package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.MediaRows;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.Ui;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.widget.PlayerView;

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
import org.robolectric.shadows.ShadowVideoView;

import java.util.Collections;

import backend.BackendServer;
import backend.TestLogin;

/** Picking a video for a new dynamic, and playing it in the player screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoSelectActivityTest {

    private static final String VIDEO = "/sdcard/DCIM/v1.mp4";

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    private DynamicAddActivity post;

    @Before
    public void openANewDynamicWithAVideoOnTheDevice() {
        AppState.clear();
        TestLogin.login("video");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_VIDEO");
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, VIDEO);
        row.put(MediaStore.Video.VideoColumns.DURATION, 15000L);
        row.put(MediaStore.MediaColumns.SIZE, 2048L);
        MediaRows.install().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        post = Robolectric.buildActivity(DynamicAddActivity.class).setup().get();
    }

    private RecyclerView.ViewHolder tile(int position) {
        Loop.forward(100);
        return ((RecyclerView) post.findViewById(R.id.rl_dynamic_details_add_list)).findViewHolderForAdapterPosition(position);
    }

    /** Add tile → menu "视频" → the video picker, built from the intent the post screen started. */
    private VideoSelectActivity openPicker() {
        tile(0).itemView.performClick();
        Dialog menu = Ui.latestDialog();
        Loop.forward(100);
        ((RecyclerView) menu.findViewById(R.id.rv_menu_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(VideoSelectActivity.class.getName(), started.intent.getComponent().getClassName());
        VideoSelectActivity picker = Robolectric.buildActivity(VideoSelectActivity.class, started.intent).setup().get();
        Loop.forward(100);
        return picker;
    }

    private void answer(VideoSelectActivity picker) {
        shadowOf(post).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Loop.forward(100);
    }

    @Test
    public void pickAVideoAndPlayIt() {
        VideoSelectActivity picker = openPicker();
        RecyclerView list = picker.findViewById(R.id.rv_video_select_list);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.findViewById(R.id.tv_video_select_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        answer(picker);
        AppAdapter<?> tiles = (AppAdapter<?>) ((RecyclerView) post.findViewById(R.id.rl_dynamic_details_add_list)).getAdapter();
        assertEquals(Collections.singletonList(VIDEO), tiles.getData());

        tile(0).itemView.performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(VideoPlayActivity.class.isAssignableFrom(((Class<?>) classOf(play))));
        VideoPlayActivity player = (VideoPlayActivity) Robolectric.buildActivity(classOf(play), play).setup().get();
        VideoView video = (VideoView) ((PlayerView) player.findViewById(R.id.pv_video_play_view)).getChildAt(0);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals(VIDEO, shadow.getVideoPath());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        shadow.getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
    }

    @Test
    public void anEmptyChoiceIsRefusedAndCancelKeepsTheAddTile() {
        VideoSelectActivity picker = openPicker();
        picker.findViewById(R.id.tv_video_select_confirm).performClick();
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
        picker.onBackPressed();
        answer(picker);
        AppAdapter<?> tiles = (AppAdapter<?>) ((RecyclerView) post.findViewById(R.id.rl_dynamic_details_add_list)).getAdapter();
        assertEquals(Collections.singletonList("add"), tiles.getData());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
