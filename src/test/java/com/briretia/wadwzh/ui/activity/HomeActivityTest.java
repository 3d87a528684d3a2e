package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.CardConfig;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.TestLogin;

/** Home: its tabs, the start-up loads, the forced update, the first-open greeting. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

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

    private static String nextStarted() {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && next.getComponent() == null); // e.g. the location settings the box tab asks for
        return next == null ? null : next.getComponent().getClassName();
    }

    private static Dialog shownWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    @Test
    public void tabsFollowTheModeSwitchAndDoubleBackExits() {
        TestLogin.login("home1").addProperty("is_makeblind", 1);
        SpConfigUtils.setIsFirstOpen("YES");
        CardConfig.isVis = false;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Loop.forward(100);
        ViewPager pager = home.findViewById(R.id.vp_home_pager);
        RecyclerView tabs = home.findViewById(R.id.rv_home_navigation);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, tabs.getAdapter().getItemCount());
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, pager.getCurrentItem());

        Loop.forward(2000);
        home.onBackPressed();
        assertEquals(home.getString(R.string.home_exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        Loop.forward(400);
        assertTrue(home.isFinishing());

        CardConfig.isVis = true;
        HomeActivity five = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Loop.forward(100);
        assertEquals(5, ((ViewPager) five.findViewById(R.id.vp_home_pager)).getAdapter().getCount());
        RecyclerView fiveTabs = five.findViewById(R.id.rv_home_navigation);
        fiveTabs.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(3, ((ViewPager) five.findViewById(R.id.vp_home_pager)).getCurrentItem());
    }

    @Test
    public void startUpStoresProfileAndWalletAndForcesTheUpdate() {
        JsonObject me = TestLogin.login("home2");
        me.addProperty("money", "88.00");
        me.addProperty("score", "66");
        me.addProperty("vip_level", 2);
        me.addProperty("is_makeblind", 1);
        SpConfigUtils.setIsFirstOpen("YES");
        JsonObject update = BackendServer.catalogue().getAsJsonObject("version_update");
        update.addProperty("version", 2);
        try {
            Robolectric.buildActivity(HomeActivity.class).setup();
            assertTrue(Loop.until(() -> "88.00".equals(SpConfigUtils.getUserDiamond()) && shownWith(R.id.tv_update_update) != null));
            assertEquals("66", SpConfigUtils.getUserInte());
            assertEquals("2", SpConfigUtils.getIsVip());
            Dialog dialog = shownWith(R.id.tv_update_update);
            assertEquals(update.get("content").getAsString(), ((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString());
            assertEquals(View.GONE, dialog.findViewById(R.id.tv_update_close).getVisibility());
        } finally {
            update.addProperty("version", 1);
        }
    }

    @Test
    public void sameVersionShowsNoUpdateAndAnUnmadeBoxAsksToEditTheProfile() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the hint's sound
        TestLogin.login("home3");
        SpConfigUtils.setIsFirstOpen("YES");
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(Loop.until(() -> shownWith(R.id.tv_edit_profile_hint_commit) != null));
        Loop.forward(500);
        assertEquals(null, shownWith(R.id.tv_update_update));
        shownWith(R.id.tv_edit_profile_hint_commit).findViewById(R.id.tv_edit_profile_hint_commit).performClick();
        assertEquals(EditUserInfoActivity.class.getName(), nextStarted());
    }

    @Test
    public void firstOpenGreetsTheRecommendedUsersAndOpensMessages() {
        JsonObject a = TestLogin.user("greet-a"), b = TestLogin.user("greet-b");
        JsonObject me = TestLogin.login("home4");
        me.addProperty("is_makeblind", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(GuideActivity.class.getName(), nextStarted());
        assertTrue(Loop.until(() -> shownWith(R.id.tv_dialog_recommend) != null));
        Dialog dialog = shownWith(R.id.tv_dialog_recommend);
        Loop.forward(100);
        RecyclerView list = dialog.findViewById(R.id.rv_dialog_recommend);
        assertTrue(list.getChildCount() >= 2);
        dialog.findViewById(R.id.tv_dialog_recommend).performClick();
        assertTrue(Loop.until(() -> "YES".equals(SpConfigUtils.getIsFirstOpen())));
        assertEquals(3, ((ViewPager) home.findViewById(R.id.vp_home_pager)).getCurrentItem());
        assertFalse(dialog.isShowing());
        int greeted = 0;
        for (JsonObject g : TestLogin.stored("greetings")) {
            int to = g.get("to_user_id").getAsInt();
            if (g.get("user_id").getAsInt() == me.get("id").getAsInt() && (to == a.get("id").getAsInt() || to == b.get("id").getAsInt())) greeted++;
        }
        assertEquals(2, greeted);
    }
}
