package com.briretia.wadwzh.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.CityPickerDialog;
import app.ui.dialog.PerspectiveCardDialog;
import app.ui.dialog.RechargeDialog;
import app.ui.dialog.UserInfoDialog;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Device;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.Ui;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.HomeActivity;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.ServerState;
import backend.TestLogin;

/** The blind box tab: the box count by gender, opening a box (paid, or recharge), the prop cards. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.Places.class)
public class BlindBoxFragmentTest {
    private View tab;
    private int me;

    private final List<JsonObject> made = new ArrayList<>();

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

    /** The boxes made in one test are taken down after it, so each test counts its own. */
    @After
    public void takeDownBoxes() {
        for (JsonObject u : made) u.addProperty("is_makeblind", 0);
    }

    /** Another user whose box is made: gender 1 = female; the resident city. */
    private JsonObject owner(String nickname, int gender, String city) {
        JsonObject u = TestLogin.user(nickname);
        made.add(u);
        u.addProperty("is_makeblind", 1);
        u.addProperty("gender", gender);
        u.addProperty("resident_city", city);
        return u;
    }

    /** Logs in a man whose own box is made, with these diamonds, and opens home on the box tab. */
    private void openTab(String nickname, double diamonds) {
        JsonObject u = TestLogin.login(nickname);
        u.addProperty("is_makeblind", 1);
        made.add(u);
        me = u.get("id").getAsInt();
        ServerState.credit(me, diamonds, 0);
        SpConfigUtils.setIsFirstOpen("YES");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Loop.forward(100);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof BlindBoxFragment) tab = f.getView();
    }

    private void assertCount(int boxes) {
        TextView count = tab.findViewById(R.id.blind_box_num);
        Loop.until(() -> ("当前有" + boxes + "个盲盒").equals(count.getText().toString()));
        assertEquals("toast: " + Ui.toast(), "当前有" + boxes + "个盲盒", count.getText().toString());
    }

    private double balance() {
        return ServerState.user(me).get("money").getAsDouble();
    }

    private static Dialog waitFor(Class<?> type, Dialog before) {
        assertTrue("toast: " + Ui.toast(), Loop.until(() -> type.isInstance(Ui.latestDialog()) && Ui.latestDialog() != before));
        return Ui.latestDialog();
    }

    /** Scrolls the card strip to card n, taps it and returns the card's dialog (the newest showing one). */
    private static Dialog tapCard(RecyclerView cards, int n) {
        int before = ShadowDialog.getShownDialogs().size();
        cards.scrollToPosition(n);
        Ui.clickRow(cards, n);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= before; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.tv_props_card_btn) != null) return shown.get(i);
        }
        throw new AssertionError("card " + n + " showed no card dialog; dialogs shown since: " + shown.subList(before, shown.size()));
    }

    /** The owner of the box opened last, as the stand-in recorded it. */
    private static JsonObject lastOpened() {
        List<JsonObject> opened = ServerState.stored("opened_boxes");
        return ServerState.user(opened.get(opened.size() - 1).get("owner_id").getAsInt());
    }

    @Test
    public void theCountFollowsTheGenderFilter() {
        owner("她一", 1, "北京市");
        owner("她二", 1, "上海市");
        owner("他一", 0, "北京市");
        TestLogin.user("未做盒").addProperty("gender", 1);
        openTab("男一", 0);
        assertCount(2);
        tab.findViewById(R.id.blind_sex_rl).performClick();
        assertEquals("全部盲盒", Ui.toast());
        assertCount(3);
        tab.findViewById(R.id.blind_sex_rl).performClick();
        assertEquals("男性盲盒", Ui.toast());
        assertCount(1);
    }

    @Test
    public void aFilterWithNoBoxLeavesNoBoxToPayFor() {
        owner("她五", 1, "北京市");
        openTab("男五", 10);
        assertCount(1);
        tab.findViewById(R.id.blind_sex_rl).performClick();
        assertEquals("全部盲盒", Ui.toast());
        Ui.settle();
        tab.findViewById(R.id.blind_sex_rl).performClick();
        assertCount(0);
        assertEquals("暂未有可开启的盒子", Ui.toast());
        tab.findViewById(R.id.iv_blind_box).performClick();
        assertFalse(Ui.latestDialog() instanceof com.briretia.wadwzh.ui.dialog.PayOrderDialog);
    }

    @Test
    public void openingABoxGreetsItsOwnerAndChargesAndTooFewDiamondsOpensRecharge() {
        owner("她一", 1, "北京市");
        owner("她二", 1, "北京市");
        owner("她三", 1, "北京市");
        openTab("男二", 10);
        Dialog card = null;
        for (int paid = 0; paid < 3; paid++) {
            assertCount(3 - paid);
            tab.findViewById(R.id.iv_blind_box).performClick();
            Ui.latestDialog().findViewById(R.id.order_pay).performClick();
            if (paid == 2) break;
            card = waitFor(UserInfoDialog.class, card);
            JsonObject owner = lastOpened();
            assertEquals(owner.get("nickname").getAsString(), ((TextView) card.findViewById(R.id.user_info_nick_name)).getText().toString());
            EMConversation chat = EMClient.getInstance().chatManager().getConversation(owner.get("easemob_username").getAsString());
            assertEquals(1, chat.getAllMessages().size());
            assertEquals(paid == 0 ? 10 : 0, balance(), 0.001); // a newcomer's first box is free
        }
        waitFor(RechargeDialog.class, null);
        assertTrue(Ui.toast().contains("充值"));
        int opened = 0;
        for (JsonObject o : ServerState.stored("opened_boxes")) if (o.get("user_id").getAsInt() == me) opened++;
        assertEquals(2, opened);
    }

    @Test
    public void propCardsUniversePerspectiveSameCityAndLocation() throws Exception {
        for (int i = 0; i < 3; i++) {
            owner("京" + i, 1, "北京市");
            owner("沪" + i, 1, "上海市");
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
        Device.Places.city = "北京市";
        openTab("男三", 100);
        assertCount(6);
        tab.findViewById(R.id.blind_box_city).performClick();
        assertEquals("当前定位城市：北京市", Ui.toast());
        RecyclerView cards = tab.findViewById(R.id.rv_blind_box_bottom);

        Dialog universe = tapCard(cards, 0);
        assertEquals("新手免费开启", ((TextView) universe.findViewById(R.id.tv_props_card_btn)).getText().toString());
        universe.findViewById(R.id.tv_props_card_btn).performClick();
        Dialog shown = waitFor(UserInfoDialog.class, null);
        assertEquals(100, balance(), 0.001);

        assertCount(5);
        tapCard(cards, 1).findViewById(R.id.tv_props_card_btn).performClick();
        Dialog seen = waitFor(PerspectiveCardDialog.class, null);
        String name = ((TextView) seen.findViewById(R.id.tv_perspective_name)).getText().toString();
        assertEquals(90, balance(), 0.001);
        seen.findViewById(R.id.tv_perspective_open).performClick();
        shown = waitFor(UserInfoDialog.class, shown);
        assertEquals(name, lastOpened().get("nickname").getAsString());
        assertEquals(80, balance(), 0.001);

        tapCard(cards, 4).findViewById(R.id.tv_props_card_btn).performClick();
        shown = waitFor(UserInfoDialog.class, shown);
        assertEquals("北京市", lastOpened().get("resident_city").getAsString());
        assertEquals(60, balance(), 0.001);

        Dialog location = tapCard(cards, 5);
        location.findViewById(R.id.tv_props_card_btn).performClick();
        assertEquals("请选择要定位的城市", Ui.toast());
        location.findViewById(R.id.tv_props_card_btn_city).performClick();
        Dialog picker = waitFor(CityPickerDialog.class, null);
        Ui.clickRow(picker.findViewById(R.id.province_rv), 1);
        Ui.clickRow(picker.findViewById(R.id.city_rv), 0);
        picker.findViewById(R.id.select_address_commit).performClick();
        assertEquals("上海市", ((TextView) location.findViewById(R.id.tv_props_card_btn_city)).getText().toString());
        location.findViewById(R.id.tv_props_card_btn).performClick();
        waitFor(UserInfoDialog.class, shown);
        assertEquals("上海市", lastOpened().get("resident_city").getAsString());
        assertEquals(30, balance(), 0.001);
        assertFalse(location.isShowing());
    }
}
