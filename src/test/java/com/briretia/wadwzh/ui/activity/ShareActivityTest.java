package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.SignIn;
import com.briretia.wadwzh.Ui;
import com.google.gson.JsonObject;
import androidx.recyclerview.widget.RecyclerView;
import android.content.ClipboardManager;
import android.graphics.drawable.BitmapDrawable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Invite: my invite link and QR code; WeChat share reported unavailable; copy the link. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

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

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void inviteShowsMyLinkAndQrCodeAndSharesCopiesOrSavesIt() {
        JsonObject me = SignIn.as("13800001771");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        String url = System.getProperty("wadwzh.api").replace("/api/", "/invite/") + me.get("unique_id").getAsString();
        assertTrue(Loop.until(() -> url.equals(share.getShareUrl())));
        Loop.forward(10);
        android.widget.ImageView qr = share.findViewById(R.id.iv_stare_qr_code);
        assertTrue(qr.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) qr.getDrawable()).getBitmap() != null);

        RecyclerView options = share.findViewById(R.id.rv_share_list);
        Ui.clickRow(options, 1);
        assertTrue(Loop.until(() -> "您还没有安装微信".equals(Ui.toast())));

        share.onTabSelect(null, 1);
        Ui.clickRow(options, 2);
        assertTrue(Loop.until(() -> "已复制链接".equals(Ui.toast())));
        ClipboardManager clip = (ClipboardManager) share.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(url, clip.getPrimaryClip().getItemAt(0).getText().toString());
        Ui.clickRow(options, 0);
        assertTrue(Loop.until(() -> "您还没有安装微信".equals(Ui.toast())));
    }
}
