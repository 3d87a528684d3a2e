package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.Ui;
import com.briretia.wadwzh.other.UserCache;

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

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;
import backend.TestLogin;

/** Taking a photo with the camera for the ID card of the verification screen. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    private static final byte[] PHOTO = "jpeg bytes of the id card".getBytes(StandardCharsets.UTF_8);

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    private CertificationInstructionsActivity host;

    @Before
    public void openTheVerificationScreen() {
        AppState.clear();
        TestLogin.login("camera");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        host = Robolectric.buildActivity(CertificationInstructionsActivity.class).setup().get();
    }

    private static void installCameraApp() {
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, filter);
    }

    /** ID card → "拍照" → the camera screen, built from the intent the host started. */
    private CameraActivity openCamera() {
        host.findViewById(R.id.certification_id_card_iv).performClick();
        Ui.latestDialog().findViewById(R.id.pic_tips_camera).performClick();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(CameraActivity.class, started.intent).setup().get();
    }

    private void answer(CameraActivity camera) {
        shadowOf(host).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    @Test
    public void takeAPhotoAndItIsUploadedAsTheIdCard() {
        installCameraApp();
        CameraActivity camera = openCamera();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(camera.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(PHOTO));
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        answer(camera);
        assertTrue(Loop.until(() -> UserCache.idCardImageUrl != null && UserCache.idCardImageUrl.contains("/uploads/")));
        String name = UserCache.idCardImageUrl.substring(UserCache.idCardImageUrl.lastIndexOf('/') + 1);
        assertArrayEquals(PHOTO, TestLogin.uploads().get(name));
    }

    @Test
    public void noCameraAppReportsTheErrorAndCancelUploadsNothing() {
        CameraActivity camera = openCamera();
        assertEquals(CameraActivity.RESULT_ERROR, shadowOf(camera).getResultCode());
        answer(camera);
        assertEquals("没有可用的相机", ShadowToast.getTextOfLatestToast());

        installCameraApp();
        CameraActivity cancelled = openCamera();
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        answer(cancelled);
        Loop.forward(500);
        assertEquals("", UserCache.idCardImageUrl);
        host.findViewById(R.id.certification_next_tv).performClick();
        assertEquals("请先上传身份证照片", ShadowToast.getTextOfLatestToast());
    }
}
