package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.Ui;
import com.briretia.wadwzh.ui.fragment.MessageFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.hjq.widget.layout.SettingBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.TestLogin;

/** The small screens: notices, customer service, the banned accounts list. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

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

    /** The texts of the given view in each row the list shows. */
    private static List<String> texts(RecyclerView list, int id) {
        Loop.forward(100);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    @Test
    public void noticesFromTheMessageTabSystemThenWalletPaged() {
        JsonObject me = TestLogin.login("notice1");
        me.addProperty("is_makeblind", 1);
        for (int i = 0; i < 25; i++) {
            TestLogin.stored("diamond_log").add(TestLogin.obj("user_id", me.get("id").getAsInt(), "createtime", 1700000000 + i, "record_mode", 1, "record_price", String.valueOf(i)));
        }
        com.briretia.wadwzh.sp.SpConfigUtils.setIsFirstOpen("YES");
        Intent home = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("fragmentClass", MessageFragment.class);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        Loop.forward(200);
        activity.findViewById(R.id.notice_sys_ll).performClick();
        SystemNoticeActivity sys = Robolectric.buildActivity(SystemNoticeActivity.class, next()).setup().get();
        RecyclerView list = sys.findViewById(R.id.sys_notice_rv);
        assertTrue(Loop.until(() -> list.getAdapter().getItemCount() > 0));
        assertTrue(texts(list, R.id.sys_notice_content).get(0).startsWith("完善资料即可创建你的盲盒"));

        activity.findViewById(R.id.notice_wallet_ll).performClick();
        SystemNoticeActivity wallet = Robolectric.buildActivity(SystemNoticeActivity.class, next()).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) wallet.findViewById(R.id.sys_notice_rv)).getAdapter();
        assertTrue(Loop.until(() -> adapter.T().size() == 20));
        assertEquals("收入 24 钻石", texts(wallet.findViewById(R.id.sys_notice_rv), R.id.sys_notice_content).get(0));
        ((SmartRefreshLayout) wallet.findViewById(R.id.sys_notice_smart)).autoLoadMore();
        Loop.forward(1000);
        assertTrue(Loop.until(() -> adapter.T().size() == 25));
        Ui.failedLoadMoreIsAskedAgain(wallet.findViewById(R.id.sys_notice_smart), "message/system_message");
    }

    @Test
    public void customerServiceShowsAndCopiesContactsAndOpensTheChat() {
        TestLogin.login("service1");
        OnlineServiceActivity service = Robolectric.buildActivity(OnlineServiceActivity.class).setup().get();
        SettingBar wechat = service.findViewById(R.id.service_wechat_sb);
        assertTrue(Loop.until(() -> "service_wechat".equals(String.valueOf(wechat.getRightText()))));
        assertEquals("service@example.com", ((SettingBar) service.findViewById(R.id.service_email_sb)).getRightText().toString());
        wechat.performClick();
        ClipboardManager clip = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service_wechat", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        service.findViewById(R.id.service_wechat_online).performClick();
        Intent chat = next();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("service", chat.getStringExtra("conversationId"));
    }

    @Test
    public void onlineChatWithoutAServiceAccountSaysOffline() {
        JsonObject app = BackendServer.catalogue().getAsJsonObject("routes").getAsJsonObject("common/get_custom_info").getAsJsonObject("custom_app");
        app.addProperty("easemob_username", "");
        OnlineServiceActivity service = Robolectric.buildActivity(OnlineServiceActivity.class).setup().get();
        SettingBar email = service.findViewById(R.id.service_email_sb);
        assertTrue(Loop.until(() -> "service@example.com".equals(String.valueOf(email.getRightText()))));
        app.addProperty("easemob_username", "service");
        service.findViewById(R.id.service_wechat_online).performClick();
        assertEquals("客服不在线", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next());
    }

    @Test
    public void bannedAccountsListShowsForbiddenUsersAndTheCount() {
        TestLogin.login("banned-viewer");
        TestLogin.user("banned-one").addProperty("is_forbid", 1);
        IIIegalPublicityActivity screen = Robolectric.buildActivity(IIIegalPublicityActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.iiiegal_publicity_rv);
        assertTrue(Loop.until(() -> list.getAdapter().getItemCount() >= 3));
        List<String> names = texts(list, R.id.tv_iiiegal_pub_name);
        assertTrue(names.contains("banned-one"));
        assertTrue(names.contains("发广告的小号"));
        String count = String.valueOf(list.getAdapter().getItemCount());
        assertTrue(((TextView) screen.findViewById(R.id.iiiegal_tips_tv)).getText().toString().contains(count));
    }
}
