// Stand-in for Agora RTM SDK's io.agora.rtm.RtmChannel: one client's handle on a channel of the in-process service
// in RtmClient. Joining and leaving are reported to the other members; the channel's attributes are cleared when
// its last member leaves.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RtmChannel {

    final RtmClient client;
    final RtmChannelListener listener;
    private final String id;
    private boolean joined;

    RtmChannel(RtmClient client, String id, RtmChannelListener listener) {
        this.client = client;
        this.id = id;
        this.listener = listener;
    }

    public String getId() {
        return id;
    }

    /** The other members' handles; call with RtmClient.LOCK held. */
    private List<RtmChannel> others() {
        List<RtmChannel> list = new ArrayList<>();
        Map<String, RtmChannel> members = RtmClient.MEMBERS.get(id);
        if (members != null) for (RtmChannel channel : members.values()) if (channel != this) list.add(channel);
        return list;
    }

    public void join(ResultCallback<Void> callback) {
        List<RtmChannel> others;
        String userId;
        synchronized (RtmClient.LOCK) {
            userId = client.userId;
            if (userId == null) {
                RtmClient.fail(callback, 101, "not logged in");
                return;
            }
            if (joined) {
                RtmClient.fail(callback, 6, "already joined");
                return;
            }
            Map<String, RtmChannel> members = RtmClient.MEMBERS.computeIfAbsent(id, k -> new java.util.LinkedHashMap<>());
            RtmChannel previous = members.put(userId, this);
            if (previous != null) previous.joined = false;
            joined = true;
            others = others();
        }
        for (RtmChannel other : others) {
            if (other.listener != null) post(other, new RtmChannelMember(userId, id), true);
        }
        RtmClient.succeed(callback, null);
    }

    private static void post(RtmChannel to, RtmChannelMember member, boolean joined) {
        RtmClient.post(() -> {
            if (joined) to.listener.onMemberJoined(member);
            else to.listener.onMemberLeft(member);
        });
    }

    public void leave(ResultCallback<Void> callback) {
        List<RtmChannel> others;
        String userId;
        synchronized (RtmClient.LOCK) {
            userId = client.userId;
            if (!joined) {
                RtmClient.fail(callback, 101, "not joined");
                return;
            }
            joined = false;
            Map<String, RtmChannel> members = RtmClient.MEMBERS.get(id);
            if (members != null) members.remove(userId, this);
            others = others();
            if (members == null || members.isEmpty()) {
                RtmClient.MEMBERS.remove(id);
                RtmClient.CHANNEL_ATTRS.remove(id);
            }
        }
        for (RtmChannel other : others) {
            if (other.listener != null) post(other, new RtmChannelMember(userId, id), false);
        }
        RtmClient.succeed(callback, null);
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        List<RtmChannel> others;
        RtmChannelMember from;
        synchronized (RtmClient.LOCK) {
            if (!joined) {
                RtmClient.fail(callback, 101, "not joined");
                return;
            }
            from = new RtmChannelMember(client.userId, id);
            others = others();
        }
        for (RtmChannel other : others) {
            if (other.listener != null) {
                RtmMessage copy = RtmClient.copy(message);
                RtmClient.post(() -> other.listener.onMessageReceived(copy, from));
            }
        }
        RtmClient.succeed(callback, null);
    }

    public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
        List<RtmChannelMember> list = new ArrayList<>();
        synchronized (RtmClient.LOCK) {
            if (!joined) {
                RtmClient.fail(callback, 101, "not joined");
                return;
            }
            for (String userId : RtmClient.MEMBERS.get(id).keySet()) list.add(new RtmChannelMember(userId, id));
        }
        RtmClient.succeed(callback, list);
    }

    public void release() {
        if (joined) leave(null);
    }
}
