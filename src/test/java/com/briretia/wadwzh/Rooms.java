package com.briretia.wadwzh;

import com.briretia.wadwzh.ui.bean.VoiceRoomMemberBean;
import com.briretia.wadwzh.ui.bean.VoiceRoomMessageBean;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.common.RoomUtils;
import app.common.RtmManager;
import app.db.RtcManager;
import app.db.VoiceRoomManager;
import backend.BackendServer;
import backend.ServerState;
import com.app.common.manager.RtmCallManager;
import com.app.common.manager.RtmLoginManager;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

/**
 * Voice-room test steps: a live room on the stand-in, RoomUtils filled the way AppActivity fills it,
 * the room layer's process-wide state reset between tests, and a second user played by an RtmClient.
 */
public final class Rooms {

    private Rooms() {
    }

    /** A live room owned by this (stand-in) user, with a password (0 = none); the stand-in's row. */
    public static JsonObject open(JsonObject owner, String name, int password) {
        int id = SignIn.post("room/build_room", owner.get("token").getAsString(), "room_name", name, "room_tag", "聊天",
                "room_type_id", "1", "room_image", "").getAsJsonObject("data").get("id").getAsInt();
        for (JsonObject room : ServerState.stored("rooms")) {
            if (room.get("id").getAsInt() == id) {
                room.addProperty("is_live", 1);
                room.addProperty("room_password", password);
                room.addProperty("room_screen_information", 1);
                return room;
            }
        }
        throw new AssertionError("room not stored");
    }

    /** RoomUtils as AppActivity fills it before enterRoom (onlineCount = user type). */
    public static void fill(JsonObject room, int userType) {
        RoomUtils.currentRoomId = room.get("id").getAsString();
        RoomUtils.roomUniqueId = room.get("room_unique_id").getAsString();
        RoomUtils.roomName = room.get("room_name").getAsString();
        RoomUtils.avatarUrl = room.get("room_image").getAsString();
        RoomUtils.ownerId = room.get("user_id").getAsString();
        RoomUtils.userType = userType;
    }

    /** Enters the room as VoiceRoomActivity.start does (type 0 host, 2 audience) and waits until it has joined. */
    public static com.briretia.wadwzh.ui.activity.VoiceRoomActivity enter(JsonObject room, int type) {
        fill(room, type);
        android.content.Intent i = new android.content.Intent(RuntimeEnvironment.getApplication(), com.briretia.wadwzh.ui.activity.VoiceRoomActivity.class)
                .putExtra("userType", type).putExtra("id", room.get("id").getAsString())
                .putExtra("roomId", room.get("room_unique_id").getAsString()).putExtra("userId", room.get("user_id").getAsString());
        com.briretia.wadwzh.ui.activity.VoiceRoomActivity a = org.robolectric.Robolectric.buildActivity(com.briretia.wadwzh.ui.activity.VoiceRoomActivity.class, i).setup().get();
        if (!Loop.until(() -> ((android.widget.TextView) a.findViewById(R.id.tv_voice_room_hot)).getText().toString().endsWith("热度")
                && a.getManagerForPublish().getChannelBean().getMemberList().size() >= 1)) throw new AssertionError("room not joined");
        return a;
    }

    /** RoomUtils back to its start values; the room layer's and RTM login's singletons dropped (their RTM user logged out). */
    public static void reset() throws Exception {
        RoomUtils.currentRoomId = RoomUtils.roomUniqueId = RoomUtils.roomName = RoomUtils.avatarUrl = RoomUtils.ownerId = "";
        RoomUtils.roomCover = RoomUtils.guestSeatUserId = "-1";
        RoomUtils.userType = RoomUtils.musicIndex = 0;
        RoomUtils.songIndex = -1;
        RoomUtils.musicVolume = 30;
        RoomUtils.musicPlaying = false;
        RoomUtils.cameraEnabled = false;
        RoomUtils.soundEnabled = RoomUtils.notifyEnabled = true;
        RoomUtils.messages = null;
        RoomUtils.roomState = null;
        RtmManager rtm = (RtmManager) field(RtmManager.class).get(null);
        if (rtm != null && rtm.getRtmClient() != null) rtm.getRtmClient().release();
        field(RtmManager.class).set(null, null);
        field(RtcManager.class).set(null, null);
        field(VoiceRoomManager.class).set(null, null);
        field(RtmLoginManager.class).set(null, null);
        field(RtmCallManager.class).set(null, null);
    }

    private static Field field(Class<?> c) throws Exception {
        Field f = c.getDeclaredField("sInstance");
        f.setAccessible(true);
        return f;
    }

    /** Another user in a room's RTM channel; records the room messages that reach it (channel and peer). */
    public static final class Peer {
        public final List<VoiceRoomMessageBean> got = new ArrayList<>();
        public final String id;
        final RtmClient client;
        final RtmChannel channel;

        public Peer(JsonObject user, String channelId) throws Exception {
            id = user.get("id").getAsString();
            client = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "test", new RtmClientListener() {
                public void onConnectionStateChanged(int state, int reason) { }
                public void onMessageReceived(RtmMessage message, String peerId) { got.add(VoiceRoomMessageBean.fromJson(message.getText())); }
                public void onTokenExpired() { }
                public void onPeersOnlineStatusChanged(Map<String, Integer> status) { }
            });
            client.login(null, id, null);
            client.addOrUpdateLocalUserAttributes(Collections.singletonList(new RtmAttribute("userInfo",
                    new VoiceRoomMemberBean(id, user.get("nickname").getAsString(), "", "0", "0", "0", "1", "1", "", "").toJson())), null);
            channel = client.createChannel(channelId, new RtmChannelListener() {
                public void onAttributesUpdated(List<RtmChannelAttribute> attributes) { }
                public void onMessageReceived(RtmMessage message, RtmChannelMember from) { got.add(VoiceRoomMessageBean.fromJson(message.getText())); }
                public void onMemberJoined(RtmChannelMember member) { }
                public void onMemberLeft(RtmChannelMember member) { }
            });
            channel.join(null);
            Loop.forward(10);
        }

        /** A message of this type that reached the peer, or null. */
        public VoiceRoomMessageBean last(int type) {
            for (int i = got.size() - 1; i >= 0; i--) if (got.get(i).getMessageType() == type) return got.get(i);
            return null;
        }

        /** Sends a room message on the channel, as the app does (type, content, sender). */
        public void say(int type, String content) {
            RtmMessage m = client.createMessage();
            m.setText(new VoiceRoomMessageBean(type, content, Integer.parseInt(id)).toJson());
            channel.sendMessage(m, null);
            Loop.forward(10);
        }

        /** Sends a peer command as VoiceRoomManager.sendMessageToPeer does (channelId = the room owner's id). */
        public void tell(String to, int type, String content, String owner) {
            RtmMessage m = client.createMessage();
            m.setText(new VoiceRoomMessageBean(type, content, Integer.parseInt(id), owner).toJson());
            client.sendMessageToPeer(to, m, null, null);
            Loop.forward(10);
        }

        /** Sets a room channel attribute (anchorId, seat keys) as the host's client does. */
        public void attr(String key, String value) {
            client.addOrUpdateChannelAttributes(channel.getId(), Collections.singletonList(new RtmChannelAttribute(key, value)),
                    new io.agora.rtm.ChannelAttributeOptions(true), null);
            Loop.forward(10);
        }

        /** Leaves the channel and logs out. */
        public void leave() {
            channel.release();
            client.release();
            Loop.forward(10);
        }
    }
}
