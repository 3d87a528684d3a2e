package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.SignIn;
import com.briretia.wadwzh.Ui;
import com.briretia.wadwzh.ui.fragment.BlindBoxFragment;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import backend.TestLogin;

/** My boxes: the boxes I opened and who opened mine; a row leads to the profile, chat, report; empty → the box tab. */
@RunWith(RobolectricTestRunner.class)
public class MineBoxActivityTest {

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

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static void open(String token, int boxOwner) {
        assertEquals(1, SignIn.post("blindbox/open_blind_box", token, "blind_id", "" + boxOwner, "from", "normal").get("code").getAsInt());
    }

    @Test
    public void openedAndOpenerRowsLeadToProfileChatAndReport() {
        JsonObject her = TestLogin.user("她");
        her.addProperty("is_makeblind", 1);
        JsonObject opener = SignIn.login("13900001602");
        SignIn.post("user/improve_information", opener.get("token").getAsString(), "nickname", "开盒人");
        JsonObject me = TestLogin.login("盒迷");
        me.addProperty("is_makeblind", 1);
        open(me.get("token").getAsString(), her.get("id").getAsInt());
        open(opener.get("token").getAsString(), me.get("id").getAsInt());

        ActivityController<MineBoxActivity> controller = Robolectric.buildActivity(MineBoxActivity.class).setup();
        MineBoxActivity screen = controller.get();
        RecyclerView opened = screen.findViewById(R.id.mine_open_box_rv);
        Loop.until(() -> opened.getAdapter().getItemCount() == 1);
        assertEquals("toast " + Ui.toast(), 1, opened.getAdapter().getItemCount());
        controller.pause().resume();
        assertFalse("a resume must not append the page again", Loop.until(() -> opened.getAdapter().getItemCount() != 1));

        Ui.clickRow(opened, 0);
        Intent profile = next();
        assertEquals(PersonalCenterActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(her.get("id").getAsInt(), profile.getIntExtra("user_id", 0));
        opened.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mine_open_any_goto_chat).performClick();
        assertEquals(ChatActivity.class.getName(), next().getComponent().getClassName());
        opened.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mine_open_box_iv).performClick();
        Ui.clickRow(Ui.latestDialog().findViewById(R.id.rv_menu_list), 0);
        assertEquals(FeedbackActivity.class.getName(), next().getComponent().getClassName());

        RecyclerView made = screen.findViewById(R.id.mine_make_box_rv);
        assertTrue(Loop.until(() -> made.getAdapter().getItemCount() == 1));
        Ui.clickRow(made, 0);
        assertEquals(opener.get("id").getAsInt(), next().getIntExtra("user_id", 0));
    }

    @Test
    public void withNoBoxesTheEmptyListsLeadToTheBoxTab() {
        TestLogin.login("新人");
        MineBoxActivity screen = Robolectric.buildActivity(MineBoxActivity.class).setup().get();
        for (int list : new int[]{R.id.mine_open_box_rv, R.id.mine_make_box_rv}) {
            RecyclerView rows = screen.findViewById(list);
            assertTrue(Loop.until(() -> {
                layout(rows);
                return rows.findViewById(R.id.tv_go_open_box) != null;
            }));
            rows.findViewById(R.id.tv_go_open_box).performClick();
            Intent home = next();
            assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
            assertEquals(BlindBoxFragment.class, home.getSerializableExtra("fragmentClass"));
        }
    }
}
