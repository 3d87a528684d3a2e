package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.MediaRows;
import com.briretia.wadwzh.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendServer;
import backend.TestLogin;

/** Cropping a picked room cover 1:1 (create room screen); a failed crop uploads the original. */
@RunWith(RobolectricTestRunner.class)
public class ImageCropActivityTest {

    private static final byte[] ORIGINAL = "original picture".getBytes(StandardCharsets.UTF_8);
    private static final byte[] CROPPED = "cropped picture".getBytes(StandardCharsets.UTF_8);

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    private CreateRoomTipsActivity host;

    @Before
    public void openCreateRoomWithOnePicture() throws Exception {
        AppState.clear();
        TestLogin.uploads().clear();
        TestLogin.login("cropper");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.jpg");
        Files.write(picture.toPath(), ORIGINAL);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, picture.getPath());
        MediaRows.install().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        host = Robolectric.buildActivity(CreateRoomTipsActivity.class).setup().get();
    }

    private static void installCropApp() throws Exception {
        ComponentName crop = new ComponentName("com.android.gallery", "com.android.gallery.Crop");
        IntentFilter filter = new IntentFilter("com.android.camera.action.CROP");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(crop);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(crop, filter);
    }

    /** Cover → pick the picture → the crop screen, built from the intent the host started. */
    private ImageCropActivity pickAndOpenCrop() {
        host.findViewById(R.id.iv_room_creat_image).performClick();
        Intent select = shadowOf(host).getNextStartedActivityForResult().intent;
        ImageSelectActivity picker = Robolectric.buildActivity(ImageSelectActivity.class, select).setup().get();
        Loop.forward(100);
        ((RecyclerView) picker.findViewById(R.id.rv_image_select_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.findViewById(R.id.tv_image_select_confirm).performClick();
        shadowOf(host).receiveResult(select, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ImageCropActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.intent.getIntExtra("cropRatioX", 0));
        return Robolectric.buildActivity(ImageCropActivity.class, started.intent).setup().get();
    }

    private void answer(ImageCropActivity crop) {
        shadowOf(host).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    private static byte[] uploaded() {
        assertTrue(Loop.until(() -> !TestLogin.uploads().isEmpty()));
        return TestLogin.uploads().values().iterator().next();
    }

    @Test
    public void cropThePickedPictureOneToOneAndUploadTheCroppedFile() throws Exception {
        installCropApp();
        ImageCropActivity crop = pickAndOpenCrop();
        Intent request = shadowOf(crop).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", request.getAction());
        assertEquals(1, request.getIntExtra("aspectX", 0));
        assertEquals(1, request.getIntExtra("aspectY", 0));
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(host.getContentResolver()).registerInputStreamSupplier(output, () -> new ByteArrayInputStream(CROPPED));
        shadowOf(crop).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        answer(crop);
        assertArrayEquals(CROPPED, uploaded());
    }

    @Test
    public void aFailedCropOrNoCropAppUploadsTheOriginal() throws Exception {
        ImageCropActivity noApp = pickAndOpenCrop();
        assertTrue(noApp.isFinishing());
        assertEquals(ImageCropActivity.RESULT_ERROR, shadowOf(noApp).getResultCode());
        answer(noApp);
        assertArrayEquals(ORIGINAL, uploaded());

        TestLogin.uploads().clear();
        installCropApp();
        ImageCropActivity crop = pickAndOpenCrop();
        shadowOf(crop).receiveResult(shadowOf(crop).getNextStartedActivityForResult().intent, Activity.RESULT_FIRST_USER, null);
        assertEquals(ImageCropActivity.RESULT_ERROR, shadowOf(crop).getResultCode());
        answer(crop);
        assertArrayEquals(ORIGINAL, uploaded());
    }
}
