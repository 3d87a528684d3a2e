// Stand-in for Agora RTM SDK's io.agora.rtm.RtmClient (not served; needs native code and Agora's servers): a small
// message service inside one process. Clients log in under a user id; channels keep their members and attributes;
// a channel message reaches the channel's other members and a peer message every client logged in as the peer, so
// a test can play a second user with a second RtmClient. The app's server (the backend stand-in) sends its peer
// messages to every client logged in (sendFromServer). Callbacks arrive on the main thread.
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RtmClient {

    public static final int CONNECTION_STATE_DISCONNECTED = 1;
    public static final int CONNECTION_STATE_CONNECTING = 2;
    public static final int CONNECTION_STATE_CONNECTED = 3;

    /** The service's state, shared by every client of the process; guarded by LOCK. */
    static final Object LOCK = new Object();
    static final Map<String, List<RtmClient>> ONLINE = new HashMap<>();
    static final Map<String, Map<String, String>> USER_ATTRS = new HashMap<>();
    static final Map<String, Map<String, RtmChannel>> MEMBERS = new HashMap<>();
    static final Map<String, Map<String, String>> CHANNEL_ATTRS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final RtmClientListener listener;
    String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (context == null || appId == null) throw new IllegalArgumentException("context and appId are required");
        return new RtmClient(listener);
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    static <T> void succeed(ResultCallback<T> callback, T result) {
        if (callback != null) post(() -> callback.onSuccess(result));
    }

    static void fail(ResultCallback<?> callback, int code, String description) {
        if (callback != null) post(() -> callback.onFailure(new ErrorInfo(code, description)));
    }

    static RtmMessage copy(RtmMessage message) {
        RtmMessage copy = new RtmMessage();
        copy.setText(message.getText());
        return copy;
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        synchronized (LOCK) {
            if (TextUtils.isEmpty(userId)) {
                fail(callback, 3, "invalid user id");
                return;
            }
            if (this.userId != null) {
                fail(callback, 8, "already logged in");
                return;
            }
            this.userId = userId;
            ONLINE.computeIfAbsent(userId, k -> new ArrayList<>()).add(this);
        }
        if (listener != null) post(() -> {
            listener.onConnectionStateChanged(CONNECTION_STATE_CONNECTING, 1);
            listener.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, 2);
        });
        succeed(callback, null);
    }

    public void logout(ResultCallback<Void> callback) {
        List<RtmChannel> joined = new ArrayList<>();
        synchronized (LOCK) {
            if (userId == null) {
                fail(callback, 101, "not logged in");
                return;
            }
            for (Map<String, RtmChannel> members : MEMBERS.values()) {
                RtmChannel channel = members.get(userId);
                if (channel != null && channel.client == this) joined.add(channel);
            }
        }
        for (RtmChannel channel : joined) channel.leave(null);
        synchronized (LOCK) {
            List<RtmClient> clients = ONLINE.get(userId);
            if (clients != null) clients.remove(this);
            if (clients == null || clients.isEmpty()) {
                ONLINE.remove(userId);
                USER_ATTRS.remove(userId);
            }
            userId = null;
        }
        if (listener != null) post(() -> listener.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, 5));
        succeed(callback, null);
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        return TextUtils.isEmpty(channelId) ? null : new RtmChannel(this, channelId, channelListener);
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        List<RtmClient> peers;
        String from;
        synchronized (LOCK) {
            if (userId == null) {
                fail(callback, 101, "not logged in");
                return;
            }
            from = userId;
            List<RtmClient> online = ONLINE.get(peerId);
            peers = online == null ? null : new ArrayList<>(online);
        }
        if (peers == null) {
            fail(callback, 3, "peer unreachable");
            return;
        }
        for (RtmClient peer : peers) {
            if (peer.listener != null) {
                RtmMessage copy = copy(message);
                post(() -> peer.listener.onMessageReceived(copy, from));
            }
        }
        succeed(callback, null);
    }

    /** A peer message from the app's server (as through Agora's RESTful API) to every client logged in. */
    public static void sendFromServer(String text) {
        List<RtmClient> clients = new ArrayList<>();
        synchronized (LOCK) {
            for (List<RtmClient> online : ONLINE.values()) clients.addAll(online);
        }
        for (RtmClient client : clients) {
            if (client.listener != null) {
                RtmMessage message = new RtmMessage();
                message.setText(text);
                post(() -> client.listener.onMessageReceived(message, "server"));
            }
        }
    }

    public void addOrUpdateLocalUserAttributes(List<RtmAttribute> attributes, ResultCallback<Void> callback) {
        synchronized (LOCK) {
            if (userId == null) {
                fail(callback, 101, "not logged in");
                return;
            }
            Map<String, String> map = USER_ATTRS.computeIfAbsent(userId, k -> new LinkedHashMap<>());
            for (RtmAttribute attribute : attributes) map.put(attribute.getKey(), attribute.getValue());
        }
        succeed(callback, null);
    }

    public void getUserAttributes(String peerId, ResultCallback<List<RtmAttribute>> callback) {
        List<RtmAttribute> list = new ArrayList<>();
        synchronized (LOCK) {
            Map<String, String> map = USER_ATTRS.get(peerId);
            if (map != null) for (Map.Entry<String, String> e : map.entrySet()) list.add(new RtmAttribute(e.getKey(), e.getValue()));
        }
        succeed(callback, list);
    }

    public void addOrUpdateChannelAttributes(String channelId, List<RtmChannelAttribute> attributes,
                                             ChannelAttributeOptions options, ResultCallback<Void> callback) {
        List<RtmChannel> members;
        List<RtmChannelAttribute> all;
        synchronized (LOCK) {
            if (userId == null) {
                fail(callback, 101, "not logged in");
                return;
            }
            Map<String, String> map = CHANNEL_ATTRS.computeIfAbsent(channelId, k -> new LinkedHashMap<>());
            for (RtmChannelAttribute attribute : attributes) map.put(attribute.getKey(), attribute.getValue());
            all = channelAttributes(channelId);
            Map<String, RtmChannel> joined = MEMBERS.get(channelId);
            members = joined == null ? new ArrayList<>() : new ArrayList<>(joined.values());
        }
        if (options != null && options.getEnableNotificationToChannelMembers()) {
            for (RtmChannel member : members) {
                if (member.listener != null) post(() -> member.listener.onAttributesUpdated(all));
            }
        }
        succeed(callback, null);
    }

    public void getChannelAttributes(String channelId, ResultCallback<List<RtmChannelAttribute>> callback) {
        synchronized (LOCK) {
            succeed(callback, channelAttributes(channelId));
        }
    }

    static List<RtmChannelAttribute> channelAttributes(String channelId) {
        List<RtmChannelAttribute> list = new ArrayList<>();
        Map<String, String> map = CHANNEL_ATTRS.get(channelId);
        if (map != null) for (Map.Entry<String, String> e : map.entrySet()) list.add(new RtmChannelAttribute(e.getKey(), e.getValue()));
        return list;
    }

    public void release() {
        if (userId != null) logout(null);
    }
}
