package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.SignIn;
import com.briretia.wadwzh.Ui;
import com.google.gson.JsonObject;
import android.view.View;
import android.view.ViewGroup;
import android.app.Activity;
import android.net.Uri;
import com.briretia.wadwzh.easecall.EaseCallKit;
import com.briretia.wadwzh.easecall.ui.EaseVideoCallActivity;
import com.briretia.wadwzh.ui.fragment.MessageFragment;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import androidx.recyclerview.widget.RecyclerView;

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

/** Chat: text both ways and the conversation list, a picture, a gift, the paid unlock of WeChat id and calls, a call, the menu. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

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

    private JsonObject me, peer;
    private EMClient peerDevice;

    private static void im(EMClient client, String user) {
        EMCallBack ignore = new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String error) { }
        };
        client.logout(false, ignore);
        client.login(user, "p", ignore);
    }

    /** Me (signed in, IM logged in) and a peer named 小美 on a second IM device; n numbers the test's phones. */
    private void users(int n) {
        me = SignIn.as("138000016" + n + "1");
        peer = SignIn.login("138000016" + n + "2");
        ServerState.user(peer.get("id").getAsInt()).addProperty("nickname", "小美");
        ServerState.user(peer.get("id").getAsInt()).addProperty("wechat", "xiaomei88");
        ServerState.user(peer.get("id").getAsInt()).addProperty("is_makeblind", 1); // both made their boxes
        ServerState.user(me.get("id").getAsInt()).addProperty("is_makeblind", 1);
        im(EMClient.getInstance(), me.get("easemob_username").getAsString());
        peerDevice = EMClient.newDevice();
        im(peerDevice, peer.get("easemob_username").getAsString());
    }

    private String peerIm() {
        return peer.get("easemob_username").getAsString();
    }

    private org.robolectric.android.controller.ActivityController<ChatActivity> chatScreen;

    private ChatActivity openChat() {
        ChatActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), peerIm(), 1, "");
        return chatScreen();
    }

    /** The peer's profile (box opened: chat allowed), then its chat button. */
    private ChatActivity openChatFromProfile() {
        PersonalCenterActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), peer.get("id").getAsInt(), 1, "other");
        PersonalCenterActivity profile = Robolectric.buildActivity(PersonalCenterActivity.class, next()).setup().get();
        assertTrue(Loop.until(() -> "小美".contentEquals(((TextView) profile.findViewById(R.id.tv_personal_center_nickname)).getText())));
        profile.findViewById(R.id.iv_user_info_chat).performClick();
        return chatScreen();
    }

    private ChatActivity chatScreen() {
        chatScreen = Robolectric.buildActivity(ChatActivity.class, next()).setup();
        ChatActivity chat = chatScreen.get();
        assertTrue(Loop.until(() -> "小美".contentEquals(((TextView) chat.findViewById(R.id.chat_message_title_tv)).getText())));
        Ui.settle(); // the chat fragment's own read of the peer (box state, WeChat id) answers too
        return chat;
    }

    /** The view under root whose text is exactly text. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** A dialog's views, laid out (its list rows exist only after layout). */
    private static View laidOut(Dialog dialog) {
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return root;
    }

    /** Clicks the list row that holds the view. */
    private static void clickRow(View inRow) {
        while (!(inRow.getParent() instanceof RecyclerView)) inRow = (View) inRow.getParent();
        inRow.performClick();
    }

    private static void tap(Activity chat, String text) {
        withText(chat.findViewById(R.id.layout_chat), text).performClick();
        Loop.forward(10);
    }

    private EMMessage peerLast() {
        EMConversation c = peerDevice.chatManager().getConversation(me.get("easemob_username").getAsString());
        return c == null ? null : c.getLastMessage();
    }

    private static String text(EMMessage m) {
        return m == null || !(m.getBody() instanceof EMTextMessageBody) ? null : ((EMTextMessageBody) m.getBody()).getMessage();
    }

    @Test
    public void chatBothWaysThenTheConversationListShowsTheUnreadReplyAndOpeningItReadsIt() {
        users(1);
        ChatActivity chat = openChatFromProfile();
        EditText input = ((com.briretia.wadwzh.easeui.modules.chat.EaseChatLayout) chat.findViewById(R.id.layout_chat)).getChatInputMenu().getEditText();
        input.setText("你好");
        tap(chat, "发送");
        assertEquals("你好", text(peerLast()));
        chatScreen.pause().stop().destroy();

        peerDevice.chatManager().sendMessage(EMMessage.createTxtSendMessage("你好呀", me.get("easemob_username").getAsString()));
        Intent home = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("fragmentClass", MessageFragment.class);
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        RecyclerView rows = homeActivity.findViewById(R.id.rv_message_conversation);
        assertTrue(Loop.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        assertEquals("你好呀", ((TextView) row.findViewById(R.id.tv_conversation_message)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_conversation_unread)).getText().toString());
        row.performClick();
        Intent again = next();
        assertEquals(peerIm(), again.getStringExtra("conversationId"));
        Robolectric.buildActivity(ChatActivity.class, again).setup();
        Loop.forward(100);
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(peerIm()).getUnreadMsgCount());
    }

    @Test
    public void aPictureChosenInThePickerIsSentToThePeer() throws Exception {
        users(2);
        ChatActivity chat = openChat();
        tap(chat, "图片");
        Intent pick = shadowOf(chat).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        java.io.File photo = java.io.File.createTempFile("photo", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(Loop.until(() -> peerLast() != null && peerLast().getType() == EMMessage.Type.IMAGE));
    }

    @Test
    public void aGiftCostsDiamondsAndCarriesItsEffectAndTooFewDiamondsOpensRecharge() {
        users(3);
        int id = me.get("id").getAsInt();
        ServerState.credit(id, 1, 0);
        String rose = "https://res.example/gift/rose.svga";
        BackendServer.catalogue().getAsJsonObject("routes").getAsJsonObject("gift/list").getAsJsonArray("data").get(0).getAsJsonObject().addProperty("image", rose);
        ChatActivity chat = openChat();
        tap(chat, "礼物");
        assertTrue(Loop.until(() -> Ui.latestDialog() != null && Ui.latestDialog().findViewById(R.id.tv_room_gift_send) != null));
        Ui.latestDialog().findViewById(R.id.tv_room_gift_send).performClick();
        assertTrue(Loop.until(() -> String.valueOf(text(peerLast())).startsWith("我送给你玫瑰 X1")));
        assertEquals(rose, peerLast().ext().get("svga"));
        assertEquals("0.00", ServerState.user(id).get("money").getAsString());

        tap(chat, "礼物");
        Dialog gifts = Ui.latestDialog();
        gifts.findViewById(R.id.tv_room_gift_send).performClick();
        assertTrue(Loop.until(() -> Ui.latestDialog() != gifts && Ui.latestDialog().findViewById(R.id.tv_recharge_commit) != null));
    }

    @Test
    public void weChatIdAndCallsStayLockedUntilThePaidBoxOpeningThenACallStartsAndEnds() {
        users(4);
        int id = me.get("id").getAsInt();
        ServerState.credit(id, 1000, 0);
        JsonObject third = SignIn.login("13800001649");
        SignIn.post("blindbox/open_blind_box", me.get("token").getAsString(), "blind_id", third.get("id").getAsString());
        ChatActivity chat = openChat();
        tap(chat, "微信");
        assertTrue(Loop.until(() -> "您还没有开过ta的盒子~".equals(Ui.toast())));
        Dialog pay = Ui.latestDialog();
        tap(chat, "语音");
        assertEquals(0, ServerState.stored("calls").size());
        assertEquals(null, EaseCallKit.getInstance().getCallUser());

        pay.findViewById(R.id.order_pay).performClick();
        assertTrue(Loop.until(() -> Double.parseDouble(ServerState.user(id).get("money").getAsString()) < 1000));
        Ui.settle(); // the peer's info is re-read after the opening
        tap(chat, "微信");
        assertTrue(Loop.until(() -> Ui.latestDialog() != pay && withText(Ui.latestDialog().getWindow().getDecorView(), "xiaomei88") != null));

        tap(chat, "语音");
        assertTrue(Loop.until(() -> peerIm().equals(EaseCallKit.getInstance().getCallUser())));
        assertEquals(1, ServerState.stored("calls").size());
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (call != null && !call.getComponent().getClassName().endsWith("EaseVideoCallActivity")) call = next();
        assertEquals("SINGLE_VOICE_CALL", call.getStringExtra("type"));
        org.robolectric.android.controller.ActivityController<EaseVideoCallActivity> screen = Robolectric.buildActivity(EaseVideoCallActivity.class, call).setup();
        screen.recreate(); // turning the phone keeps the call
        assertEquals(peerIm(), EaseCallKit.getInstance().getCallUser());
        withText(screen.get().getWindow().getDecorView(), "挂断").performClick();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        assertEquals(null, EaseCallKit.getInstance().getCallUser());
    }

    @Test
    public void theMenuOpensThePeersProfileOrTheReport() {
        users(5);
        ChatActivity chat = openChat();
        withText(chat.getWindow().getDecorView(), "更多").performClick();
        Dialog menu = Ui.latestDialog();
        clickRow(withText(laidOut(menu), "进ta主页"));
        Intent profile = next();
        assertEquals(PersonalCenterActivity.class.getName(), profile.getComponent().getClassName());
        withText(chat.getWindow().getDecorView(), "更多").performClick();
        clickRow(withText(laidOut(Ui.latestDialog()), "投诉"));
        assertEquals(FeedbackActivity.class.getName(), next().getComponent().getClassName());
    }
}
