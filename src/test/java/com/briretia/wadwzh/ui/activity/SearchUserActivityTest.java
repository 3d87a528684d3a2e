package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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

/** Searching a user by ID. */
@RunWith(RobolectricTestRunner.class)
public class SearchUserActivityTest {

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
    public void anIdFindsTheUserAndOpensTheProfileAnUnknownIdShowsTheServersMessage() {
        JsonObject other = TestLogin.user("被搜索的人");
        JsonObject me = TestLogin.login("搜索者");
        TestLogin.stored("opened_boxes").add(TestLogin.obj("id", 1, "user_id", me.get("id").getAsInt(),
                "owner_id", other.get("id").getAsInt(), "from", "normal", "createtime", 1700000000)); // I opened their box
        SearchUserActivity s = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        EditText key = s.findViewById(R.id.et_search_user_content);
        RecyclerView list = s.findViewById(R.id.rv_search_user_list);

        ((ViewGroup) s.getTitleBar()).getChildAt(2).performClick();
        assertEquals("请输入用户ID", Ui.toast());

        key.setText("99999999");
        ((ViewGroup) s.getTitleBar()).getChildAt(2).performClick();
        assertTrue(Loop.until(() -> "未找到该用户".equals(Ui.toast())));
        assertEquals(0, list.getAdapter().getItemCount());

        key.setText(" " + other.get("unique_id").getAsString() + " ");
        ((ViewGroup) s.getTitleBar()).getChildAt(2).performClick();
        assertTrue(Loop.until(() -> list.getAdapter().getItemCount() == 1));
        Ui.clickRow(list, 0);
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonalCenterActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(other.get("id").getAsInt(), profile.getIntExtra("user_id", 0));
        assertEquals(1, profile.getIntExtra("is_open", 0));
    }
}
