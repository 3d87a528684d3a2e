package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.sp.SpConfigUtils;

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

/** The first-run guide: three pages, leaves through next or "create my box", shown once. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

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

    private static View page(GuideActivity guide, int id) {
        ViewPager2 pager = guide.findViewById(R.id.vp_guide_pager);
        Loop.forward(1000);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        return pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.findViewById(id);
    }

    @Test
    public void nextNextDoneMarksTheGuideSeenAndHomeDoesNotShowItAgain() {
        TestLogin.login("guide1").addProperty("is_makeblind", 1);
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(GuideActivity.class.getName(), nextStarted());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager2 pager = guide.findViewById(R.id.vp_guide_pager);
        page(guide, R.id.sb_guide_next).performClick();
        assertEquals(1, pager.getCurrentItem());
        page(guide, R.id.sb_guide_next).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, page(guide, R.id.tv_guide_box_creat).getVisibility());
        page(guide, R.id.sb_guide_next).performClick();
        assertTrue(guide.isFinishing());
        assertEquals("YES", SpConfigUtils.getIsFirstOpen());

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Robolectric.buildActivity(HomeActivity.class).setup();
        Loop.forward(100);
        String next = nextStarted();
        assertTrue(next == null || !next.equals(GuideActivity.class.getName()));
    }

    @Test
    public void createMyBoxOnTheLastPageOpensTheProfileEditor() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ((ViewPager2) guide.findViewById(R.id.vp_guide_pager)).setCurrentItem(2, false);
        page(guide, R.id.tv_guide_box_creat).performClick();
        assertEquals(EditUserInfoActivity.class.getName(), nextStarted());
        assertTrue(guide.isFinishing());
        assertEquals("YES", SpConfigUtils.getIsFirstOpen());
    }
}
