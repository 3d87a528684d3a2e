package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.MediaRows;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.adapter.ImageAddAdapter;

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

import java.util.Arrays;

import backend.BackendServer;
import backend.TestLogin;

/** Picking images from the gallery and previewing them, driven from the feedback screen. */
@RunWith(RobolectricTestRunner.class)
public class ImageSelectActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    private FeedbackActivity feedback;
    private RecyclerView images;

    @Before
    public void openFeedbackWithAGallery() {
        AppState.clear();
        TestLogin.login("picker");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        MediaRows media = MediaRows.install();
        for (int i = 1; i <= 3; i++) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.MediaColumns.DATA, "/sdcard/DCIM/p" + i + ".jpg");
            row.put(MediaStore.MediaColumns.SIZE, 1000);
            media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)
                .putExtra("userId", "0").putExtra("type", "suggest").putExtra("title", "意见反馈");
        feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        images = feedback.findViewById(R.id.rl_report_image_list);
    }

    private void tapTile(int position) {
        Loop.forward(100);
        images.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Opens the picker from the add tile; returns the picker and the intent that started it. */
    private ImageSelectActivity openPicker(int addTile) {
        tapTile(addTile);
        ShadowActivity.IntentForResult started = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(ImageSelectActivity.class.getName(), started.intent.getComponent().getClassName());
        ImageSelectActivity picker = Robolectric.buildActivity(ImageSelectActivity.class, started.intent).setup().get();
        Loop.forward(100);
        return picker;
    }

    private void answer(ImageSelectActivity picker) {
        Intent request = picker.getIntent();
        shadowOf(feedback).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Loop.forward(100);
    }

    private static void pick(ImageSelectActivity picker, int position) {
        ((RecyclerView) picker.findViewById(R.id.rv_image_select_list)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void pickTwoImagesAndGetTheirPathsBackThenCancelBringsNothing() {
        ImageSelectActivity picker = openPicker(0);
        assertEquals(3, ((RecyclerView) picker.findViewById(R.id.rv_image_select_list)).getAdapter().getItemCount());
        pick(picker, 0);
        pick(picker, 2);
        assertEquals("完成(2/3)", ((TextView) picker.findViewById(R.id.tv_image_select_confirm)).getText().toString());
        picker.findViewById(R.id.tv_image_select_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        answer(picker);
        ImageAddAdapter adapter = (ImageAddAdapter) images.getAdapter();
        assertEquals(Arrays.asList("/sdcard/DCIM/p1.jpg", "/sdcard/DCIM/p3.jpg", "add"), adapter.getData());

        ImageSelectActivity second = openPicker(2);
        second.onBackPressed();
        answer(second);
        assertEquals(Arrays.asList("/sdcard/DCIM/p1.jpg", "/sdcard/DCIM/p3.jpg", "add"), adapter.getData());
    }

    @Test
    public void pickerKeepsToTheLimitAndRefusesAnEmptyChoice() {
        tapTile(0);
        Intent request = shadowOf(feedback).getNextStartedActivityForResult().intent;
        ImageSelectActivity picker = Robolectric.buildActivity(ImageSelectActivity.class, request.putExtra("maxSelect", 1)).setup().get();
        Loop.forward(100);
        picker.findViewById(R.id.tv_image_select_confirm).performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        pick(picker, 0);
        pick(picker, 1);
        assertEquals("最多只能选择 1 张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(1/1)", ((TextView) picker.findViewById(R.id.tv_image_select_confirm)).getText().toString());
    }

    @Test
    public void previewStartsAtTheChosenImage() {
        ImageSelectActivity picker = openPicker(0);
        pick(picker, 0);
        pick(picker, 1);
        picker.findViewById(R.id.tv_image_select_confirm).performClick();
        answer(picker);
        tapTile(1);
        Intent intent = shadowOf(feedback).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), intent.getComponent().getClassName());
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        Loop.forward(100);
        RecyclerView pager = preview.findViewById(R.id.rv_image_preview_pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, ((LinearLayoutManager) pager.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_image_preview_indicator)).getText().toString());
    }
}
