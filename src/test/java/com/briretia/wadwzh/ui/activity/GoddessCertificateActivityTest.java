package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.briretia.wadwzh.AlbumStore;
import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.SignIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.TestLogin;

/** The goddess certificate: drawn with my name, saved, uploaded and posted as a dynamic. */
@RunWith(RobolectricTestRunner.class)
public class GoddessCertificateActivityTest {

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

    @Test
    public void theCertificateCarriesMyNameAndIsPostedAsAPublicDynamic() {
        JsonObject me = SignIn.as("13900091101");
        AlbumStore album = AlbumStore.install();
        GoddessCertificateActivity g = Robolectric.buildActivity(GoddessCertificateActivity.class).setup().get();
        assertEquals("n1101", ((TextView) g.findViewById(R.id.goddess_user_name)).getText().toString());

        int uploads = TestLogin.uploads().size();
        ((ViewGroup) g.getTitleBar()).getChildAt(2).performClick();
        assertTrue(Loop.until(g::isFinishing));
        assertEquals(1, album.files.size()); // saved to the album
        assertTrue(album.files.get(0).length() > 0);
        assertEquals(uploads + 1, TestLogin.uploads().size());
        JsonArray mine = SignIn.post("bbs/list", me.get("token").getAsString(), "sort", "new", "type", "bbs").getAsJsonObject("data").getAsJsonArray("data");
        assertEquals(1, mine.size());
        JsonObject post = mine.get(0).getAsJsonObject();
        assertTrue(post.get("content").getAsString().contains("官方认证女神"));
        assertEquals(1, post.getAsJsonArray("images_url").size());
        assertTrue(post.get("images").getAsString().toLowerCase().endsWith(".png"));
        assertEquals(1, post.get("openswitch").getAsInt());
    }
}
