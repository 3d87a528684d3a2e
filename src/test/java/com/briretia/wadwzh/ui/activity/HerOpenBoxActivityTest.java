package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
import backend.TestLogin;

/** The lists of whom I follow, my fans and who opened my box; a row opens that profile. */
@RunWith(RobolectricTestRunner.class)
public class HerOpenBoxActivityTest {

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

    /** Opens list type, checks it holds exactly one row and a failed pull for more, taps the row and returns the profile's user id. */
    static int openRow(int type) {
        HerOpenBoxActivity.start(RuntimeEnvironment.getApplication(), "列表", type);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HerOpenBoxActivity a = Robolectric.buildActivity(HerOpenBoxActivity.class, i).setup().get();
        RecyclerView list = a.findViewById(R.id.her_open_box_rv);
        assertTrue(Loop.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        Ui.failedLoadMoreIsAskedAgain(a.findViewById(R.id.her_open_box_smart), type == 2 ? "user/follows" : type == 3 ? "user/fans" : "blindbox/opened_my_box");
        Ui.clickRow(list, 0);
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonalCenterActivity.class.getName(), profile.getComponent().getClassName());
        return profile.getIntExtra("user_id", 0);
    }

    @Test
    public void followsFansAndBoxOpenersEachOpenTheirProfile() {
        JsonObject idol = SignIn.login("13900090601"), fan = SignIn.login("13900090602"), opener = TestLogin.user("开盒人");
        JsonObject me = SignIn.as("13900090603");
        SignIn.post("user/follow", me.get("token").getAsString(), "id", idol.get("id").getAsString());
        SignIn.post("user/follow", fan.get("token").getAsString(), "id", me.get("id").getAsString());
        TestLogin.stored("opened_boxes").add(TestLogin.obj("id", 1, "user_id", opener.get("id").getAsInt(),
                "owner_id", me.get("id").getAsInt(), "from", "normal", "createtime", 1700000000));

        assertEquals(idol.get("id").getAsInt(), openRow(2));
        assertEquals(fan.get("id").getAsInt(), openRow(3));
        assertEquals(opener.get("id").getAsInt(), openRow(1));
    }
}
