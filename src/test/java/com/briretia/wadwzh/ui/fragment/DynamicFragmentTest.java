package com.briretia.wadwzh.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.SignIn;
import com.briretia.wadwzh.Ui;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.HomeActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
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

/** The 广场 tab: the four feeds, the gender filter, load more, likes, and a post's author. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFragmentTest {

    static String she, he;

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
        she = SignIn.login("13900090401").get("token").getAsString();
        he = SignIn.login("13900090402").get("token").getAsString();
        SignIn.post("user/improve_information", she, "gender", "1");
        SignIn.post("user/improve_information", he, "gender", "0", "is_open_box", "1");
        for (int i = 1; i <= 21; i++) SignIn.post("bbs/add", she, "content", "她的动态" + i, "type", "bbs");
        SignIn.post("bbs/add", she, "content", "她的视频", "images", "v1.mp4", "type", "video");
        SignIn.post("bbs/add", he, "content", "他的视频", "images", "v2.mp4", "type", "video");
        SignIn.post("bbs/add", he, "content", "他的动态", "type", "bbs");
        SignIn.post("activity/add", she, "act_theme", "看电影", "act_time", "周六 晚上");
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Before
    public void clearState() throws Exception {
        AppState.clear();
        // 刚刚 and 交友 are static singletons that a home left open by an earlier test still holds
        for (Class<?> tab : new Class<?>[]{NewDynamicFragment.class, DynamicAcvtivesFragment.class}) {
            java.lang.reflect.Field f = tab.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @After
    public void closeHome() {
        if (home != null) home.pause().stop().destroy();
        home = null;
    }

    static ActivityController<HomeActivity> home;

    /** Home opened on the 广场 tab as a new user; returns the DynamicFragment. */
    static DynamicFragment open(String name) {
        TestLogin.login(name).addProperty("is_makeblind", 1);
        SpConfigUtils.setIsFirstOpen("YES");
        HomeActivity.startWithFragment(RuntimeEnvironment.getApplication(), DynamicFragment.class);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        home = Robolectric.buildActivity(HomeActivity.class, i).setup();
        Loop.forward(100);
        return (DynamicFragment) ((com.hjq.base.FragmentPagerAdapter<?>) ((ViewPager) home.get().findViewById(R.id.vp_home_pager)).getAdapter()).getItem(1);
    }

    /** Taps feed tab n and returns its fragment. */
    static Fragment tab(DynamicFragment f, int n) {
        Ui.clickRow(f.getView().findViewById(R.id.rv_dynamic_tab), n);
        Loop.forward(100);
        return ((com.hjq.base.FragmentPagerAdapter<?>) ((ViewPager) f.getView().findViewById(R.id.vp_dynamic_pager)).getAdapter()).getItem(n);
    }

    static RecyclerView.Adapter<?> list(Fragment f, int id) {
        return ((RecyclerView) f.getView().findViewById(id)).getAdapter();
    }

    static void genderSwitch(DynamicFragment f) {
        ((ViewGroup) f.getTitleBar()).getChildAt(2).performClick();
    }

    @Test
    public void fourFeedsFollowTheGenderSwitchAndLoadMore() {
        DynamicFragment f = open("feeds1");
        assertEquals(4, ((RecyclerView) f.getView().findViewById(R.id.rv_dynamic_tab)).getAdapter().getItemCount());
        DynamicListFragment recommend = (DynamicListFragment) tab(f, 0);
        RecyclerView.Adapter<?> rec = list(recommend, R.id.rv_dynamic_list);
        assertTrue(Loop.until(() -> rec.getItemCount() == 20));
        recommend.onLoadMore(recommend.getView().findViewById(R.id.rl_dynamic_list_refresh));
        assertTrue(Loop.until(() -> rec.getItemCount() == 22));

        genderSwitch(f); // all -> women
        assertTrue(Loop.until(() -> rec.getItemCount() == 20));
        genderSwitch(f); // women -> men
        assertTrue(Loop.until(() -> rec.getItemCount() == 1));

        BaseQuickAdapter<?, ?> latest = (BaseQuickAdapter<?, ?>) list(tab(f, 1), R.id.rv_dynamic_list);
        assertTrue(Loop.until(() -> latest.T().size() == 20));
        assertEquals("他的动态", ((com.briretia.wadwzh.http.api.DynamicListApi.Bean.DynamicData) latest.T().get(0)).getContent());
        Ui.failedLoadMoreIsAskedAgain(tab(f, 1).getView().findViewById(R.id.rl_dynamic_list_refresh), "bbs/list");

        RecyclerView datesList = tab(f, 2).getView().findViewById(R.id.actives_dyn_rv);
        BaseQuickAdapter<?, ?> dates = (BaseQuickAdapter<?, ?>) datesList.getAdapter();
        assertTrue(Loop.until(() -> dates.T().size() == 1));
        Ui.failedLoadMoreIsAskedAgain(tab(f, 2).getView().findViewById(R.id.actives_dyn_smart), "activity/list");
        child(datesList, 0, R.id.tv_activity_list_like).performClick();
        assertTrue(Loop.until(() -> "1".equals(text(datesList, 0, R.id.tv_activity_list_like))));

        RecyclerView.Adapter<?> videos = list(tab(f, 3), R.id.rv_video_list);
        assertTrue(Loop.until(() -> videos.getItemCount() == 2));
        genderSwitch(f); // men -> all
        assertTrue(Loop.until(() -> videos.getItemCount() == 2));
        genderSwitch(f); // all -> women
        assertTrue(Loop.until(() -> videos.getItemCount() == 1));
    }

    static View child(RecyclerView list, int row, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    static String text(RecyclerView list, int row, int id) {
        return ((TextView) child(list, row, id)).getText().toString();
    }

    static int likes(JsonObject post) {
        return SignIn.post("bbs/detail", he, "id", post.get("id").getAsString()).getAsJsonObject("data").getAsJsonObject("info").get("likes").getAsInt();
    }

    static String started() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "") + ":" + next.getIntExtra("user_id", 0);
    }

    @Test
    public void likeUnlikeAndTheAuthorsProfileChatOrBoxFromTheLatestFeed() {
        DynamicFragment f = open("feeds2");
        RecyclerView rv = tab(f, 1).getView().findViewById(R.id.rv_dynamic_list);
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        assertTrue(Loop.until(() -> a.T().size() == 20));
        JsonObject hisPost = SignIn.post("bbs/posts", he, "type", "bbs").getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        // row 0 is the banner header; row 1 is his post, row 2 her latest
        child(rv, 1, R.id.tv_dynamic_list_like).performClick();
        assertTrue(Loop.until(() -> "1".equals(text(rv, 1, R.id.tv_dynamic_list_like))));
        assertEquals(1, likes(hisPost));
        child(rv, 1, R.id.tv_dynamic_list_like).performClick();
        assertTrue(Loop.until(() -> "0".equals(text(rv, 1, R.id.tv_dynamic_list_like))));
        assertEquals(0, likes(hisPost));

        child(rv, 1, R.id.iv_dynamic_avatar).performClick();
        assertEquals("PersonalCenterActivity:" + hisPost.get("user_id").getAsInt(), started());
        child(rv, 1, R.id.tv_dynamic_open_box).performClick();
        assertEquals("ChatActivity:0", started());
        child(rv, 2, R.id.tv_dynamic_open_box).performClick();
        assertTrue(started().startsWith("OpenBoxActivity"));
    }
}
