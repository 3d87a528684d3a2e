package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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

/** Another user's profile page: info, tabs, follow, copy ID, and the paid album lock. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {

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

    static PersonalCenterActivity open(int id) {
        PersonalCenterActivity.start(RuntimeEnvironment.getApplication(), id, 0, "bbs");
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PersonalCenterActivity p = Robolectric.buildActivity(PersonalCenterActivity.class, i).setup().get();
        ViewPager pager = p.findViewById(R.id.vp_personal_center_pager);
        assertTrue(Loop.until(() -> pager.getAdapter() != null));
        Loop.forward(100);
        return p;
    }

    static Fragment page(PersonalCenterActivity p, int n) {
        return ((com.hjq.base.FragmentPagerAdapter<?>) ((ViewPager) p.findViewById(R.id.vp_personal_center_pager)).getAdapter()).getItem(n);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndTheirPostsFollowsUnfollowsAndCopiesTheId() {
        JsonObject her = SignIn.login("13900090701");
        String token = her.get("token").getAsString();
        SignIn.post("user/improve_information", token, "nickname", "小雨", "bio", "喜欢看海", "my_tag", "阳光,宅");
        SignIn.post("bbs/add", token, "content", "海边", "type", "bbs");
        SignIn.post("bbs/add", token, "content", "日落", "type", "bbs");
        for (int n = 1; n <= 4; n++) SignIn.post("user/person_videoimg", token, "file_path", "http://x/p" + n + ".jpg", "file_type", "image", "security", "1");
        JsonObject me = SignIn.as("13900090702");
        PersonalCenterActivity p = open(her.get("id").getAsInt());
        assertEquals("小雨", text(p.getWindow().getDecorView(), R.id.tv_personal_center_nickname));
        assertEquals("喜欢看海", text(p.getWindow().getDecorView(), R.id.tv_personal_center_signature));
        assertEquals("ID:" + her.get("unique_id").getAsString(), text(p.getWindow().getDecorView(), R.id.tv_personal_center_id));
        assertEquals(4, ((ViewPager) p.findViewById(R.id.vp_personal_center_pager)).getAdapter().getCount());
        assertEquals(2, ((RecyclerView) page(p, 0).getView().findViewById(R.id.me_label_rv)).getAdapter().getItemCount());
        RecyclerView photos = page(p, 0).getView().findViewById(R.id.rl_user_info_photo);
        assertTrue(Loop.until(() -> photos.getAdapter().getItemCount() == 3)); // the first three of four
        Ui.clickRow(p.findViewById(R.id.rv_personal_center_tab), 1);
        RecyclerView posts = page(p, 1).getView().findViewById(R.id.personal_dynamic_rv);
        assertTrue(Loop.until(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 2));

        p.findViewById(R.id.tv_user_info_like).performClick();
        assertTrue(Loop.until(() -> SignIn.post("user/follow_status", me.get("token").getAsString(), "other_userid", her.get("id").getAsString())
                .getAsJsonObject("data").get("is_follow").getAsInt() == 1));
        Loop.forward(1000);
        p.findViewById(R.id.tv_user_info_like).performClick();
        assertTrue(Loop.until(() -> SignIn.post("user/follow_status", me.get("token").getAsString(), "other_userid", her.get("id").getAsString())
                .getAsJsonObject("data").get("is_follow").getAsInt() == 0));

        p.findViewById(R.id.tv_personal_center_id_copy).performClick();
        assertEquals("复制成功", Ui.toast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(her.get("unique_id").getAsString(), clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aLockedAlbumIsUnlockedWithDiamondsOnlyWhenTheBalanceSuffices() {
        JsonObject her = SignIn.login("13900090703");
        String token = her.get("token").getAsString();
        SignIn.post("user/person_videoimg", token, "file_path", "http://x/1.jpg", "file_type", "image", "security", "1");
        SignIn.post("userattr/person_set_photo", token, "is_lock", "1", "price", "30");
        JsonObject me = TestLogin.login("看相册的人");
        me.addProperty("money", "10.00");
        PersonalCenterActivity p = open(her.get("id").getAsInt());
        View about = page(p, 0).getView();
        assertEquals(View.VISIBLE, about.findViewById(R.id.ll_user_center_photo).getVisibility());
        assertEquals("30钻石即刻解锁相册", text(about, R.id.tv_user_info_lock_price));

        about.findViewById(R.id.iv_user_info_vip_lock).performClick();
        Ui.latestDialog().findViewById(R.id.tv_unlock_photo_commit).performClick();
        Ui.latestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        assertTrue(Loop.until(() -> "钻石余额不足，请先去充值".equals(Ui.toast())));
        assertEquals(View.VISIBLE, about.findViewById(R.id.ll_user_center_photo).getVisibility());
        assertEquals("10.00", me.get("money").getAsString());

        me.addProperty("money", "50.00");
        Loop.forward(1000);
        about.findViewById(R.id.iv_user_info_vip_lock).performClick();
        Ui.latestDialog().findViewById(R.id.tv_unlock_photo_commit).performClick();
        Ui.latestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        assertTrue(Loop.until(() -> about.findViewById(R.id.ll_user_center_photo).getVisibility() == View.GONE));
        assertEquals("20.00", me.get("money").getAsString());

        SignIn.as("13900090703"); // the owner never sees her own lock
        assertEquals(View.GONE, page(open(her.get("id").getAsInt()), 0).getView().findViewById(R.id.ll_user_center_photo).getVisibility());
    }
}
