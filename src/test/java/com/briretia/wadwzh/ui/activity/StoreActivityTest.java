package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.SignIn;
import com.briretia.wadwzh.Ui;
import com.google.gson.JsonObject;
import androidx.recyclerview.widget.RecyclerView;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.fragment.BagCarFragment;
import com.briretia.wadwzh.ui.fragment.BagGiftFragment;
import com.briretia.wadwzh.ui.fragment.BagHeadFragment;
import com.briretia.wadwzh.ui.fragment.StoreCarFragment;
import com.briretia.wadwzh.ui.fragment.StoreHeadFragment;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;
import androidx.fragment.app.Fragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.ServerState;

/** Dress-up store and bag: buy or give headwear and cars, use them, see my gifts. */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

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

    /** The store and bag pages are single instances: each test leaves the screens it opened, as a user would. */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    private <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    @org.junit.After
    public void leaveScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    /** The list of a store or bag page once it holds n rows. */
    private static RecyclerView list(Fragment page, int id, int n) {
        assertTrue(Loop.until(() -> page.getView() != null && ((RecyclerView) page.getView().findViewById(id)).getAdapter() != null
                && ((RecyclerView) page.getView().findViewById(id)).getAdapter().getItemCount() == n));
        return page.getView().findViewById(id);
    }

    /** Taps a tab of the store or bag (its page loads when shown). */
    private static void tab(android.app.Activity screen, int index) {
        ((com.google.android.material.tabs.TabLayout) screen.findViewById(R.id.tl_dress_up_mall_tab)).getTabAt(index).select();
        Loop.forward(10);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void buyAHeadwearForItsDaysThenItIsInMyBagAndTooFewDiamondsOpensRecharge() {
        int me = SignIn.as("13800001801").get("id").getAsInt();
        ServerState.credit(me, 150, 0);
        tab(open(StoreActivity.class, null), 1);
        RecyclerView heads = list(StoreHeadFragment.getInstance(), R.id.store_car_rv, 2);
        Ui.clickRow(heads, 1);
        Dialog buy = Ui.latestDialog();
        assertEquals("粉色猫耳", text(buy, R.id.tv_buy_dress_up_gift_name));
        assertEquals("100", text(buy, R.id.tv_buy_dress_up_gift_price));
        buy.findViewById(R.id.tv_dress_up_buy).performClick();
        assertTrue(Loop.until(() -> "购买成功".equals(Ui.toast())));
        assertEquals("50.00", ServerState.user(me).get("money").getAsString());

        open(MyBagActivity.class, null);
        list(BagHeadFragment.getInstance(), R.id.bag_head_rv, 1);

        Ui.clickRow(heads, 1);
        Ui.latestDialog().findViewById(R.id.tv_dress_up_buy).performClick();
        assertTrue(Loop.until(() -> String.valueOf(Ui.toast()).contains("余额")));
        assertTrue(Loop.until(() -> "哎呀,钻石不够了!".equals(text(Ui.latestDialog(), R.id.charge_title))));
        assertEquals("50.00", ServerState.user(me).get("money").getAsString());
    }

    @Test
    public void anEventOnlyItemCannotBeBought() {
        int me = SignIn.as("13800001802").get("id").getAsInt();
        ServerState.credit(me, 1000, 0);
        tab(open(StoreActivity.class, null), 1);
        Ui.clickRow(list(StoreHeadFragment.getInstance(), R.id.store_car_rv, 2), 0);
        Dialog buy = Ui.latestDialog();
        assertEquals("活动专属", text(buy, R.id.tv_buy_dress_up_gift_price));
        assertEquals("活动获得", text(buy, R.id.tv_dress_up_buy));
        buy.findViewById(R.id.tv_dress_up_buy).performClick();
        Loop.forward(500);
        assertTrue(buy.isShowing());
        assertTrue(ServerState.stored("purchases").stream().noneMatch(p -> p.get("user_id").getAsInt() == me));
    }

    @Test
    public void giveACarToAUserWhoseBoxIOpenedLandsInTheirBagWithAMessage() {
        JsonObject me = SignIn.as("13800001803"), peer = SignIn.login("13800001804");
        ServerState.user(peer.get("id").getAsInt()).addProperty("nickname", "小美");
        ServerState.credit(me.get("id").getAsInt(), 300, 0);
        SignIn.post("blindbox/open_blind_box", me.get("token").getAsString(), "blind_id", peer.get("id").getAsString());
        EMClient.getInstance().logout(false, null);
        EMClient.getInstance().login(me.get("easemob_username").getAsString(), "p", new com.hyphenate.EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String error) { }
        });

        open(StoreActivity.class, null);
        Ui.clickRow(list(StoreCarFragment.getInstance(), R.id.store_car_rv, 2), 1);
        Ui.latestDialog().findViewById(R.id.tv_dress_up_buy_give).performClick();
        Intent give = next();
        assertEquals(GiveHeadAndCarActivity.class.getName(), give.getComponent().getClassName());
        GiveHeadAndCarActivity activity = open(GiveHeadAndCarActivity.class, give);
        RecyclerView users = activity.findViewById(R.id.give_rv);
        assertTrue(Loop.until(() -> users.getAdapter().getItemCount() == 1));
        Ui.failedLoadMoreIsAskedAgain(activity.findViewById(R.id.give_smart), "blindbox/my_opened_box");
        users.measure(0, 0);
        users.layout(0, 0, 1080, 1920);
        assertEquals("小美", ((TextView) users.getChildAt(0).findViewById(R.id.her_open_nick_name)).getText().toString());
        users.getChildAt(0).findViewById(R.id.give_tv).performClick();
        assertTrue(Loop.until(() -> "购买成功".equals(Ui.toast())));
        assertTrue(activity.isFinishing());

        java.util.List<JsonObject> bought = ServerState.stored("purchases");
        JsonObject gift = bought.get(bought.size() - 1);
        assertEquals(peer.get("id").getAsInt(), gift.get("user_id").getAsInt());
        assertEquals(4, gift.get("prop_id").getAsInt());
        assertEquals("0.00", ServerState.user(me.get("id").getAsInt()).get("money").getAsString());
        EMClient device = EMClient.newDevice();
        device.login(peer.get("easemob_username").getAsString(), "p", new com.hyphenate.EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String error) { }
        });
        assertEquals("我送给你一个白色轿车，快去背包看看吧！", ((EMTextMessageBody) device.chatManager()
                .getConversation(me.get("easemob_username").getAsString()).getLastMessage().getBody()).getMessage());
    }

    @Test
    public void useAHeadwearAndACarFromMyBag() {
        JsonObject me = SignIn.as("13800001805");
        ServerState.credit(me.get("id").getAsInt(), 400, 0);
        SignIn.post("Propstore/buy_prop", me.get("token").getAsString(), "prop_id", "3", "days", "10", "type", "self");
        SignIn.post("Propstore/buy_prop", me.get("token").getAsString(), "prop_id", "4", "days", "10", "type", "self");
        MyBagActivity bag = open(MyBagActivity.class, null);
        list(BagHeadFragment.getInstance(), R.id.bag_head_rv, 1);
        Ui.failedLoadMoreIsAskedAgain(BagHeadFragment.getInstance().getView().findViewById(R.id.bag_head_smart), "user/my_purchased");
        Ui.clickRow(list(BagHeadFragment.getInstance(), R.id.bag_head_rv, 1), 0);
        assertTrue(Loop.until(() -> "使用成功".equals(Ui.toast())));
        assertEquals("https://res.example/prop/head_cat.svga", SpConfigUtils.getHeaderProp());
        tab(bag, 1);
        list(BagCarFragment.getInstance(), R.id.bag_head_rv, 1);
        Ui.failedLoadMoreIsAskedAgain(BagCarFragment.getInstance().getView().findViewById(R.id.bag_head_smart), "user/my_purchased");
        Ui.clickRow(list(BagCarFragment.getInstance(), R.id.bag_head_rv, 1), 0);
        assertTrue(Loop.until(() -> "https://res.example/prop/car_white.svga".equals(SpConfigUtils.getPropImage())));

        JsonObject profile = SignIn.post("user/get_userinfo", me.get("token").getAsString()).getAsJsonObject("data");
        assertEquals("https://res.example/prop/head_cat.svga", profile.getAsJsonObject("header_prop").get("prop_image").getAsString());
        assertEquals("https://res.example/prop/car_white.svga", profile.getAsJsonObject("car_prop").get("prop_image").getAsString());
    }

    @Test
    public void myBagListsTheGiftsIReceived() {
        JsonObject me = SignIn.as("13800001806"), friend = SignIn.login("13800001807");
        ServerState.credit(friend.get("id").getAsInt(), 100, 0);
        String giftId = BackendServer.catalogue().getAsJsonObject("routes").getAsJsonObject("gift/list").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("id").getAsString();
        assertEquals(1, SignIn.post("gift/give", friend.get("token").getAsString(), "gift_id", giftId,
                "receive_userid", me.get("id").getAsString(), "gift_num", "2").get("code").getAsInt());
        tab(open(MyBagActivity.class, null), 2);
        RecyclerView gifts = list(BagGiftFragment.getInstance(), R.id.bag_head_rv, 1);
        Ui.failedLoadMoreIsAskedAgain(BagGiftFragment.getInstance().getView().findViewById(R.id.bag_head_smart), "user/my_purchased");
        gifts.measure(0, 0);
        gifts.layout(0, 0, 1080, 1920);
        assertEquals("x2", ((TextView) gifts.getChildAt(0).findViewById(R.id.bag_gift_num)).getText().toString());
    }

    @Test
    public void aHeadwearUsedInMyRoomShowsOnMySeatForTheOthers() throws Exception {
        JsonObject me = SignIn.as("13800001808");
        ServerState.credit(me.get("id").getAsInt(), 100, 0);
        SignIn.post("Propstore/buy_prop", me.get("token").getAsString(), "prop_id", "3", "days", "10", "type", "self");
        JsonObject room = com.briretia.wadwzh.Rooms.open(me, "我的房间", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        try {
            VoiceRoomActivity voiceRoom = com.briretia.wadwzh.Rooms.enter(room, 0);
            com.briretia.wadwzh.Rooms.Peer guest = new com.briretia.wadwzh.Rooms.Peer(SignIn.login("13800001809"), room.get("room_unique_id").getAsString());
            voiceRoom.onBackPressed(); // the room goes on minimised while I open my bag
            open(MyBagActivity.class, null);
            Ui.clickRow(list(BagHeadFragment.getInstance(), R.id.bag_head_rv, 1), 0);
            String cat = "https://res.example/prop/head_cat.svga";
            assertTrue(Loop.until(() -> guest.last(20) != null));
            assertEquals(cat, guest.last(20).getContent());
            assertEquals(cat, voiceRoom.getManagerForPublish().getChannelBean().getMember(me.get("id").getAsString()).getHeaderProp());
        } finally {
            com.briretia.wadwzh.Rooms.reset();
        }
    }
}
