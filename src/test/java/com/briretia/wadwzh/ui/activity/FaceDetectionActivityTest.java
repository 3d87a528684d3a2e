package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.RoomUtils;

import com.briretia.wadwzh.AlbumStore;
import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Device;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.SignIn;
import com.briretia.wadwzh.Ui;
import com.briretia.wadwzh.other.UserCache;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.ServerState;
import backend.TestLogin;

/**
 * Real-person verification: tips → ID photo → personal photo → face capture → Baidu check and match → done.
 * The device parts Robolectric lacks come from {@link Device} (camera) and {@link AlbumStore} (photo album).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {Device.Yuv.class, Device.Cam.class})
public class FaceDetectionActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Before
    public void setUp() {
        AppState.clear();
        AlbumStore.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, front);
        ShadowCamera.addCameraInfo(1, front);
    }

    /** The face as the ID photo shows it, upright (w x h): bright above, dark below, lighter on the left. */
    static int face(int x, int y, int w, int h) {
        return (y < h / 2 ? 220 : 40) + (x < w / 2 ? 20 : -20);
    }

    /** A picture of the face, as a JPEG file the picker returns. */
    static String photo(String name) throws Exception {
        int w = 480, h = 640;
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) px[i] = Device.grey(face(i % w, i / w, w, h));
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return f.getPath();
    }

    /** Taps the picture chooser's "album" button on a screen and returns the picked file as the picker does. */
    static void pick(Activity screen, String path) {
        Ui.latestDialog().findViewById(R.id.pic_tips_photo).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>(List.of(path));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imageList", picked));
    }

    static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The ID step: the ID photo is uploaded and kept for the match; returns the next screen's intent. */
    static Intent idStep(Activity from) throws Exception {
        Intent intent = next(from);
        assertEquals(CertificationInstructionsActivity.class.getName(), intent.getComponent().getClassName());
        CertificationInstructionsActivity id = Robolectric.buildActivity(CertificationInstructionsActivity.class, intent).setup().get();
        id.findViewById(R.id.certification_id_card_iv).performClick();
        pick(id, photo("id.jpg"));
        assertTrue(Loop.until(() -> !UserCache.idCardImageUrl.isEmpty()));
        id.findViewById(R.id.certification_next_tv).performClick();
        return next(id);
    }

    /** The face capture screen with the camera previewing; {@code frame} gives the luminance seen at (x, y). */
    static FaceDetectionActivity capture(Intent intent, java.util.function.IntBinaryOperator frame) {
        Device.Cam.opened = null;
        FaceDetectionActivity screen = Robolectric.buildActivity(FaceDetectionActivity.class, intent).setup().get();
        assertTrue(Loop.until(() -> Device.Cam.opened != null));
        Camera.Size size = Device.Cam.opened.getParameters().getPreviewSize();
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 128);
        for (int i = 0; i < size.width * size.height; i++) nv21[i] = (byte) frame.applyAsInt(i % size.width, i / size.width);
        shadowOf(Device.Cam.opened).invokePreviewCallback(nv21);
        screen.findViewById(R.id.cb_face_detection_camera).performClick();
        return screen;
    }

    /** The face held before the front camera: the sensor sees it turned a quarter (the app turns it back by 270°). */
    static int seen(int x, int y) {
        return face(y, 639 - x, 480, 640);
    }

    @Test
    public void verificationFromTipsToDoneMarksTheProfileVerified() throws Exception {
        JsonObject me = TestLogin.login("真人一");
        AuthTipsActivity tips = Robolectric.buildActivity(AuthTipsActivity.class).setup().get();
        tips.findViewById(R.id.auth_tips_go_auth).performClick();
        Intent select = idStep(tips);
        assertEquals(SelectPhotoActivity.class.getName(), select.getComponent().getClassName());

        SignIn.post("user/person_videoimg", me.get("token").getAsString(), "file_path", "http://photos/me.jpg", "personal_photos", "0");
        SelectPhotoActivity photos = Robolectric.buildActivity(SelectPhotoActivity.class, select).setup().get();
        RecyclerView list = photos.findViewById(R.id.picture_rv);
        assertTrue(Loop.until(() -> list.getAdapter().getItemCount() == 2));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fl_pictrue_check).performClick();
        photos.findViewById(R.id.select_photo_commit).performClick();
        Intent face = next(photos);
        assertEquals(FaceActivity.class.getName(), face.getComponent().getClassName());
        assertEquals("http://photos/me.jpg", RoomUtils.roomKey);

        FaceActivity intro = Robolectric.buildActivity(FaceActivity.class, face).setup().get();
        intro.findViewById(R.id.tv_face_next).performClick();
        FaceDetectionActivity detection = capture(next(intro), FaceDetectionActivityTest::seen);
        assertTrue(Loop.until(() -> {
            Intent done = next(detection);
            return done != null && done.getComponent().getClassName().equals(CertificationCompleteActivity.class.getName());
        }));
        assertEquals(1, ServerState.user(me.get("id").getAsInt()).get("is_verify_video").getAsInt());
    }

    @Test
    public void aBlankFrameOrAnotherFaceIsRefusedAndNothingIsRecorded() throws Exception {
        JsonObject me = TestLogin.login("真人二");
        AuthTipsActivity tips = Robolectric.buildActivity(AuthTipsActivity.class).setup().get();
        tips.findViewById(R.id.auth_tips_go_auth).performClick();
        Intent select = idStep(tips);
        // With no photo uploaded yet the server may send no list at all: the screen offers the add tile alone.
        ServerState.noDataNext("user/get_videoimg");
        SelectPhotoActivity photos = Robolectric.buildActivity(SelectPhotoActivity.class, select).setup().get();
        assertTrue(Loop.until(() -> ((RecyclerView) photos.findViewById(R.id.picture_rv)).getAdapter().getItemCount() == 1));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FaceDetectionActivity.class);

        FaceDetectionActivity blank = capture(start, (x, y) -> 128);
        assertTrue(Loop.until(() -> "未检测到有效人脸".equals(Ui.toast())));
        assertEquals(null, next(blank));

        // A faint face is found with a fractional probability, then fails the match with the ID photo.
        FaceDetectionActivity faint = capture(start, (x, y) -> 128 + (seen(x, y) - 128) / 4);
        assertTrue(Loop.until(() -> "认证未通过".equals(Ui.toast())));
        assertEquals(null, next(faint));
        org.robolectric.shadows.ShadowToast.reset();

        FaceDetectionActivity other = capture(start, (x, y) -> 255 - seen(x, y));
        assertTrue(Loop.until(() -> "认证未通过".equals(Ui.toast())));
        assertEquals(null, next(other));
        assertEquals(0, ServerState.user(me.get("id").getAsInt()).get("is_verify_video").getAsInt());
        for (JsonObject p : ServerState.stored("photos")) assertTrue(p.get("user_id").getAsInt() != me.get("id").getAsInt());
    }
}
