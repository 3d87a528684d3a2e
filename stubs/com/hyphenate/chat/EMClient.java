// Stand-in for the Hyphenate (Easemob) IM SDK's EMClient, which needs native code and the Easemob
// server. Here the "server" is this process: static maps hold each user's conversations and user
// info, and every EMClient is one device. getInstance() is this device's client; newDevice() gives
// another device on the same server, so a test can log in the peer, read its conversation and reply.
// Callbacks run synchronously on the caller's thread.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    /** Server side: user -> (conversation id -> that user's conversation). */
    private static final Map<String, Map<String, EMConversation>> CONVERSATIONS = new LinkedHashMap<>();
    /** Server side: user -> the info they published with updateOwnInfo. */
    static final Map<String, EMUserInfo> USERS = new LinkedHashMap<>();
    static final List<EMClient> DEVICES = new CopyOnWriteArrayList<>();
    private static final EMClient INSTANCE = newDevice();

    volatile String user;
    final EMChatManager chatManager = new EMChatManager(this);
    private final EMUserInfoManager userInfoManager = new EMUserInfoManager(this);
    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMPushManager pushManager = new EMPushManager();
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Another device connected to the same in-process server (e.g. the chat peer in a test). */
    public static EMClient newDevice() {
        EMClient client = new EMClient();
        DEVICES.add(client);
        return client;
    }

    /** The user's conversation with id, created when asked; null when absent or no user. */
    static EMConversation conversation(String user, String id, EMConversation.EMConversationType type, boolean create) {
        synchronized (CONVERSATIONS) {
            Map<String, EMConversation> map = user == null ? null : CONVERSATIONS.get(user);
            if (map == null && user != null && create) CONVERSATIONS.put(user, map = new LinkedHashMap<>());
            EMConversation c = map == null ? null : map.get(id);
            if (c == null && create) {
                c = new EMConversation(id, type == null ? EMConversation.EMConversationType.Chat : type);
                if (map != null) map.put(id, c);
            }
            return c;
        }
    }

    static Map<String, EMConversation> conversations(String user) {
        synchronized (CONVERSATIONS) {
            Map<String, EMConversation> map = user == null ? null : CONVERSATIONS.get(user);
            return map == null ? new LinkedHashMap<>() : new LinkedHashMap<>(map);
        }
    }

    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username)) {
            callback.onError(101, "invalid user name"); // EMError.INVALID_USER_NAME
        } else if (user != null) {
            callback.onError(200, "The user is already logged in"); // EMError.USER_ALREADY_LOGIN
        } else {
            user = username;
            callback.onSuccess();
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        user = null;
        if (callback != null) callback.onSuccess();
    }

    public String getCurrentUser() {
        return user;
    }

    public boolean isLoggedInBefore() {
        return user != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMUserInfoManager userInfoManager() {
        return userInfoManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }
}
