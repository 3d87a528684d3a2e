package com.briretia.wadwzh.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.SignIn;
import com.briretia.wadwzh.Ui;
import com.briretia.wadwzh.ui.activity.MineBoxCenterActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** My posts in the box centre: my activities, dynamics and videos; deleting one. */
@RunWith(RobolectricTestRunner.class)
public class MineBoxFragmentTest {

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

    /** Shows tab n of the box centre and returns its list once it holds count rows. */
    static RecyclerView tab(ViewPager pager, int n, int list, int count) {
        pager.setCurrentItem(n);
        Loop.forward(100);
        Fragment f = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(n);
        RecyclerView rv = f.getView().findViewById(list);
        Loop.until(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).T().size() == count);
        assertEquals("tab " + n, count, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).T().size());
        return rv;
    }

    @Test
    public void listsMyActivitiesDynamicsAndVideosAndDeletesADynamic() {
        JsonObject me = SignIn.as("13900091201");
        String token = me.get("token").getAsString();
        SignIn.post("bbs/add", token, "content", "我的动态", "type", "bbs");
        SignIn.post("bbs/add", token, "content", "我的视频", "images", "v.mp4", "type", "video");
        SignIn.post("activity/add", token, "act_theme", "逛街", "act_time", "周日 下午");
        SignIn.post("bbs/add", SignIn.login("13900091202").get("token").getAsString(), "content", "别人的", "type", "bbs");
        MineBoxCenterActivity c = Robolectric.buildActivity(MineBoxCenterActivity.class).setup().get();
        Loop.forward(100);
        ViewPager pager = c.getSupportFragmentManager().findFragmentByTag("minebox").getView().findViewById(R.id.vp_mine_box);

        tab(pager, 1, R.id.actives_box_rv, 1);
        tab(pager, 3, R.id.dynamic_box_rv, 1);
        int posts = SignIn.post("bbs/posts", token, "type", "bbs").getAsJsonObject("data").getAsJsonArray("data").size();
        RecyclerView dynamics = tab(pager, 2, R.id.dynamic_box_rv, posts);
        dynamics.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        dynamics.layout(0, 0, 1080, 1920);
        dynamics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mine_dynamic_more).performClick();
        Ui.clickRow(Ui.latestDialog().findViewById(R.id.rv_menu_list), 0);
        assertTrue(Loop.until(() -> "删除成功".equals(Ui.toast())));
        assertTrue(Loop.until(() -> ((BaseQuickAdapter<?, ?>) dynamics.getAdapter()).T().size() == posts - 1));
        assertEquals(posts - 1, SignIn.post("bbs/posts", token, "type", "bbs").getAsJsonObject("data").getAsJsonArray("data").size());
    }
}
