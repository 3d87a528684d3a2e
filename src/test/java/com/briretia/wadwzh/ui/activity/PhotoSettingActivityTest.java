package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Switch;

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

import backend.BackendServer;
import backend.TestLogin;

/** Locking my album behind a price and lifting the lock. */
@RunWith(RobolectricTestRunner.class)
public class PhotoSettingActivityTest {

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
    public void lockNeedsAPriceIsStoredAndCanBeLifted() {
        JsonObject me = TestLogin.login("锁相册的人");
        PhotoSettingActivity.start(RuntimeEnvironment.getApplication(), 0);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PhotoSettingActivity a = Robolectric.buildActivity(PhotoSettingActivity.class, i).setup().get();
        long t = System.currentTimeMillis();
        Loop.until(() -> System.currentTimeMillis() - t > 500); // the prices arrive
        Switch lock = a.findViewById(R.id.tool_switch);

        lock.setChecked(true);
        Dialog prices = Ui.latestDialog();
        prices.cancel();
        Loop.forward(10);
        assertFalse(lock.isChecked());

        lock.setChecked(true);
        prices = Ui.latestDialog();
        prices.findViewById(R.id.photo_lock_submit).performClick();
        assertEquals("请选择相册锁价格", Ui.toast());
        assertTrue(prices.isShowing());
        Ui.clickRow(prices.findViewById(R.id.photo_lock_rv), 1);
        prices.findViewById(R.id.photo_lock_submit).performClick();
        assertTrue(Loop.until(() -> me.get("photo_lock").getAsInt() == 1));
        assertEquals("20", me.get("photo_price").getAsString());
        assertTrue(lock.isChecked());

        lock.setChecked(false);
        assertTrue(Loop.until(() -> me.get("photo_lock").getAsInt() == 0));
    }
}
