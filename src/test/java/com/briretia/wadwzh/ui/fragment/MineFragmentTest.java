package com.briretia.wadwzh.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.Ui;
import com.briretia.wadwzh.app.CardConfig;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.*;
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

/** My page: the user's name, counters and balance, and its entries to other screens. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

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

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void showsNameCountersBalanceAndEachEntryOpensItsScreen() {
        JsonObject me = TestLogin.login("mine1");
        me.addProperty("money", "128.50");
        me.addProperty("is_makeblind", 1);
        JsonObject fan = TestLogin.user("mine-fan");
        TestLogin.stored("follows").add(TestLogin.obj("user_id", fan.get("id").getAsInt(), "follow_id", me.get("id").getAsInt()));
        SpConfigUtils.setIsFirstOpen("YES");
        CardConfig.isVis = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("fragmentClass", MineFragment.class);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        assertTrue(Loop.until(() -> "mine1".equals(text(home, R.id.mine_user_name))));
        assertEquals("128.5钻石", text(home, R.id.mine_diamonds));
        assertEquals("ID:" + me.get("unique_id").getAsInt(), text(home, R.id.tv_me_id));
        assertEquals("1", text(home, R.id.mine_her_like));
        assertEquals("0", text(home, R.id.mine_me_like));

        Object[][] entries = {
                {R.id.tv_me_tool_set, SettingActivity.class}, {R.id.tv_me_tool_service, OnlineServiceActivity.class},
                {R.id.tv_me_tool_wetchat, IIIegalPublicityActivity.class}, {R.id.rl_me_wallet, WalletActivity.class},
                {R.id.mine_vip_center_iv, VipCenterActivity.class}, {R.id.tv_me_function_bag, MyBagActivity.class},
                {R.id.me_photo_ll, PictureActivity.class}, {R.id.tv_me_tool_invite, ShareActivity.class},
                {R.id.ll_me_certification, CertificationInstructionsActivity.class}, {R.id.tv_me_store, StoreActivity.class},
                {R.id.mine_open_her_ll, MineOpenAnyOneActivity.class}, {R.id.mine_her_open_ll, HerOpenBoxActivity.class},
                {R.id.ll_user_center_edit, PersonalCenterActivity.class}, {R.id.tv_me_goddess_team, JoinTeamActivity.class},
                {R.id.tv_me_goddess_certificate, GoddessCertificateActivity.class}, {R.id.ll_sub, SoubretteCenterActivity.class},
                {R.id.tv_me_function_action, MyActivitiesActivity.class}, {R.id.tv_me_tool_complaint, FeedbackActivity.class},
        };
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (Object[] entry : entries) {
            home.findViewById((Integer) entry[0]).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next == null ? "nothing for " + entry[1] : next.getComponent().getClassName());
        }
    }

    @Test
    public void myActivitiesListsMyMeetUpsNotMyPosts() {
        TestLogin.login("mine2");
        com.briretia.wadwzh.SignIn.post("bbs/add", SpConfigUtils.getToken(), "content", "一条动态");
        com.briretia.wadwzh.SignIn.post("activity/add", SpConfigUtils.getToken(), "act_theme", "爬山");
        int meetUp = TestLogin.stored("activities").get(TestLogin.stored("activities").size() - 1).get("id").getAsInt();
        SpConfigUtils.setIsFirstOpen("YES");
        CardConfig.isVis = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("fragmentClass", MineFragment.class);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        home.findViewById(R.id.tv_me_function_action).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MyActivitiesActivity mine = Robolectric.buildActivity(MyActivitiesActivity.class, next).setup().get();
        com.briretia.wadwzh.ui.adapter.DynamicListAdapter list = (com.briretia.wadwzh.ui.adapter.DynamicListAdapter)
                ((androidx.recyclerview.widget.RecyclerView) mine.findViewById(R.id.rv_my_activities_list)).getAdapter();
        assertTrue(Loop.until(() -> list.getItemCount() > 0));
        assertEquals(1, list.getItemCount());
        assertEquals(meetUp, (int) list.getItem(0).getId());
        Ui.failedLoadMoreIsAskedAgain(mine.findViewById(R.id.rl_my_activities_refresh), "bbs/posts");
    }
}
