package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretia.wadwzh.AlbumStore;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import backend.BackendServer;

/** My album: add a photo from the picker, preview it, long-press to delete photos. */
@RunWith(RobolectricTestRunner.class)
public class PictureActivityTest {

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

    @Test
    public void addPreviewAndDeletePhotos() throws Exception {
        JsonObject me = SignIn.as("13900090801");
        AlbumStore.install();
        SignIn.post("user/person_videoimg", me.get("token").getAsString(), "file_path", "http://x/old.jpg", "file_type", "image", "security", "1");
        PictureActivity p = Robolectric.buildActivity(PictureActivity.class).setup().get();
        RecyclerView album = p.findViewById(R.id.rv_picture);
        assertTrue(Loop.until(() -> album.getAdapter().getItemCount() == 1));

        File photo = File.createTempFile("album", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        p.findViewById(R.id.tv_picture_add).performClick();
        Intent picker = shadowOf(p).getNextStartedActivity();
        assertEquals(ImageSelectActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(p).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imageList",
                new ArrayList<>(Collections.singletonList(photo.getPath()))));
        assertTrue(Loop.until(() -> album.getAdapter().getItemCount() == 2));

        Ui.clickRow(album, 1);
        Intent preview = shadowOf(p).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());

        album.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        TextView right = (TextView) ((ViewGroup) p.getTitleBar()).getChildAt(2);
        assertEquals("删除", right.getText().toString());
        Ui.clickRow(album, 1); // both selected
        right.performClick();
        assertTrue(Loop.until(() -> "删除成功".equals(Ui.toast())));
        assertEquals(0, SignIn.post("user/get_videoimg", me.get("token").getAsString()).getAsJsonObject("data").getAsJsonArray("data").size());
        assertEquals("", right.getText().toString());
    }
}
