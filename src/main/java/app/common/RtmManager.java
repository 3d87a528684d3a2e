/*
 * Wraps one Agora RTM client as an app-wide singleton. Client-level connection changes and peer
 * messages fan out to registered RtmClientListeners. The single EventListener receives messages
 * and everything about the current room channel. joinChannel chains join, channel-attribute fetch,
 * the joined notice, the member list and per-member attribute fetches. Each step checks that the
 * channel it started with is still current, so results for an abandoned channel are dropped.
 * Channel attribute writes target the channelId from the last joinChannel call.
 */
package app.common;

import android.content.Context;
import android.util.Log;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.sp.SpConfigUtils;

import io.agora.rtm.ChannelAttributeOptions;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtmManager {


    private static final String TAG = RtmManager.class.getSimpleName();
    /**
     * Stays null until initRtmClient succeeds. getInstance guarantees that, but code using the
     * public constructor must call initRtmClient itself before any other method.
     */
    private RtmClient rtmClient;
    /**
     * Holds the channel being joined or joined, or null when not in one. Async callbacks compare
     * against this reference to tell whether their channel is still the current one.
     */
    private RtmChannel rtmChannel;
    /**
     * Each entry receives connection-state changes and peer messages in registration order. The
     * same listener added twice is called twice, and removeListener drops one occurrence.
     */
    private List<RtmClientListener> listeners = new ArrayList<>();
    private Context context;

    public RtmManager(Context context) {
        this.context = context;
    }

    public RtmClient getRtmClient() {
        return rtmClient;
    }

    /**
     * Builds the client with a forwarding listener. Token expiry and peer online-status events are
     * ignored. An SDK creation failure is logged and rethrown as a RuntimeException, so rtmClient
     * is never left null without the caller noticing.
     */
    public void initRtmClient() {
        String appId = context.getString(R.string.agora_app_id);

        RtmClientListener rtmClientListener = new RtmClientListener() {

            @Override
            public void onConnectionStateChanged(int state, int reason) {
                for (RtmClientListener listener : listeners) {
                    listener.onConnectionStateChanged(state, reason);
                }
            }

            @Override
            public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
                for (RtmClientListener listener : listeners) {
                    listener.onMessageReceived(rtmMessage, peerId);
                }
                // Peer messages also reach the EventListener, after all registered listeners. Its
                // callback takes no peer id, so there they look the same as channel messages.
                if (eventListener != null) eventListener.onMessageReceived(rtmMessage);
            }

            @Override
            public void onTokenExpired() {
            }

            @Override
            public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

            }


        };
        try {
            rtmClient = RtmClient.createInstance(context, appId, rtmClientListener);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtm sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    public void addListener(RtmClientListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RtmClientListener listener) {
        listeners.remove(listener);
    }

    /**
     * 语音房间用的 RTM：房间频道的成员、属性（麦位等）和消息，经 EventListener 交给 VoiceRoomManager
     */
    public interface EventListener {
        void onMessageReceived(RtmMessage message);

        void onMemberLeft(String userId);

        void onChannelJoined();

        void onChannelJoinFailed(ErrorInfo errorInfo);

        void onChannelAttributesUpdated(Map<String, String> map);

        void onMemberListReceived(List<RtmChannelMember> list);

        void onMemberAttributesUpdated(String memberId, Map<String, String> map, boolean updateMember);
    }

    private static RtmManager sInstance;
    private EventListener eventListener;
    private String channelId;

    /**
     * Synchronized, so concurrent first calls create only one instance. The instance keeps the
     * application context, and the context argument on later calls is ignored.
     */
    public static synchronized RtmManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RtmManager(context.getApplicationContext());
            sInstance.initRtmClient();
        }
        return sInstance;
    }

    /**
     * There is one slot: a new listener replaces the previous one, and null stops all room-event
     * delivery.
     */
    public void setListener(EventListener listener) {
        eventListener = listener;
    }

    /**
     * Shared by every channel this class creates. A member joining is not reported directly: it
     * triggers an attribute fetch with updateMember true. The EventListener hears about the
     * newcomer only once that fetch succeeds.
     */
    private final RtmChannelListener channelListener = new RtmChannelListener() {
        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> list) {
            if (eventListener != null) eventListener.onChannelAttributesUpdated(toMap(list));
        }

        @Override
        public void onMessageReceived(RtmMessage message, RtmChannelMember member) {
            if (eventListener != null) eventListener.onMessageReceived(message);
        }

        @Override
        public void onMemberJoined(RtmChannelMember member) {
            fetchUserAttributes(member.getUserId(), true, null);
        }

        @Override
        public void onMemberLeft(RtmChannelMember member) {
            if (eventListener != null) eventListener.onMemberLeft(member.getUserId());
        }
    };

    /**
     * Later duplicates overwrite earlier ones: two attributes with key "seat" leave only the last
     * value in the map.
     */
    private static Map<String, String> toMap(List<RtmChannelAttribute> list) {
        Map<String, String> map = new HashMap<>();
        for (RtmChannelAttribute attribute : list) map.put(attribute.getKey(), attribute.getValue());
        return map;
    }

    /** 已登录（错误码 8）也算成功 */
    public void login(int userId, ResultCallback<Void> callback) {
        // The token is read from SpConfigUtils at call time, and the numeric user id is sent as
        // its decimal string.
        rtmClient.login(SpConfigUtils.getRtmToken(), String.valueOf(userId), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (errorInfo.getErrorCode() == 8) {
                    // Reuses this callback's own onSuccess, so the caller receives onSuccess(null)
                    // for error code 8 exactly as for a fresh login.
                    onSuccess(null);
                } else if (callback != null) {
                    callback.onFailure(errorInfo);
                }
            }
        });
    }

    /** 进入房间频道：先取频道属性，再通知已进入，最后取成员列表和各成员资料；进入或取属性失败时通知进入失败 */
    public void joinChannel(String channelId) {
        // Joining a new room first releases the previous channel, so switching rooms leaves the
        // old one without a separate release call.
        if (rtmChannel != null) rtmChannel.release();
        // Stored before the join completes, so setChannelAttribute already targets the new room
        // while joining is in progress.
        this.channelId = channelId;
        RtmChannel channel = rtmClient.createChannel(channelId, channelListener);
        rtmChannel = channel;
        channel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                // A later joinChannel or release has replaced this channel, so its result is
                // ignored.
                if (rtmChannel != channel) return;
                fetchChannelAttributes(channelId, new ResultCallback<List<RtmChannelAttribute>>() {
                    @Override
                    public void onSuccess(List<RtmChannelAttribute> list) {
                        if (rtmChannel != channel) return;
                        if (eventListener != null) {
                            eventListener.onChannelAttributesUpdated(toMap(list));
                            // Attributes are delivered before the joined notice, so the listener
                            // already has the room state when told it has joined. Both happen only
                            // if a listener is set; the member fetch below runs regardless.
                            eventListener.onChannelJoined();
                        }
                        channel.getMembers(new ResultCallback<List<RtmChannelMember>>() {
                            @Override
                            public void onSuccess(List<RtmChannelMember> members) {
                                if (rtmChannel != channel) return;
                                if (eventListener != null) eventListener.onMemberListReceived(members);
                                // The whole list is delivered first. Each member's attributes then
                                // arrive separately through onMemberAttributesUpdated with
                                // updateMember false, in whatever order the fetches complete.
                                for (RtmChannelMember member : members) fetchUserAttributes(member.getUserId(), false, null);
                            }

                            @Override
                            public void onFailure(ErrorInfo errorInfo) {
                                // Only logged: the join has already been reported as successful,
                                // and no member list is delivered.
                                Log.e(TAG, "getMembers: " + errorInfo);
                            }
                        });
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        Log.e(TAG, "getChannelAttributes: " + errorInfo);
                        // Failing to read attributes after a successful join counts as a failed
                        // join: the channel is released and onChannelJoinFailed fires.
                        joinFailed(channel, errorInfo);
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e(TAG, "join " + channelId + ": " + errorInfo);
                joinFailed(channel, errorInfo);
            }
        });
    }

    /** 进入频道失败：放下这个频道，并告诉 EventListener */
    private void joinFailed(RtmChannel channel, ErrorInfo errorInfo) {
        // If another join has replaced this channel, the old channel's failure is not reported and
        // the newer channel is left alone.
        if (rtmChannel != channel) return;
        channel.release();
        rtmChannel = null;
        if (eventListener != null) eventListener.onChannelJoinFailed(errorInfo);
    }

    public void setChannelAttribute(String key, String value, ResultCallback<Void> callback) {
        // Uses the stored channelId rather than rtmChannel, so it does not check that a join has
        // finished.
        rtmClient.addOrUpdateChannelAttributes(channelId, Collections.singletonList(new RtmChannelAttribute(key, value)),
                new ChannelAttributeOptions(true), callback);
    }

    public void fetchChannelAttributes(String channelId, ResultCallback<List<RtmChannelAttribute>> callback) {
        rtmClient.getChannelAttributes(channelId, callback);
    }

    public void setUserAttribute(String key, String value) {
        // Passes no callback, so the result of the write is not observed.
        rtmClient.addOrUpdateLocalUserAttributes(Collections.singletonList(new RtmAttribute(key, value)), null);
    }

    /**
     * Besides the caller's callback, a successful fetch also notifies the EventListener with
     * updateMember false, before the callback runs.
     */
    public void getUserAttributes(String userId, ResultCallback<List<RtmAttribute>> callback) {
        fetchUserAttributes(userId, false, callback);
    }

    /** 成员资料交给 EventListener；updateMember 为 true 表示成员刚进入频道 */
    private void fetchUserAttributes(String userId, boolean updateMember, ResultCallback<List<RtmAttribute>> callback) {
        rtmClient.getUserAttributes(userId, new ResultCallback<List<RtmAttribute>>() {
            @Override
            public void onSuccess(List<RtmAttribute> list) {
                Map<String, String> map = new HashMap<>();
                // Duplicate keys keep the last value, as in toMap.
                for (RtmAttribute attribute : list) map.put(attribute.getKey(), attribute.getValue());
                if (eventListener != null) eventListener.onMemberAttributesUpdated(userId, map, updateMember);
                if (callback != null) callback.onSuccess(list);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                // On failure only the caller's callback is told; the EventListener hears nothing,
                // which also drops the join notice for a member from onMemberJoined.
                if (callback != null) callback.onFailure(errorInfo);
            }
        });
    }

    public void sendChannelMessage(String text, ResultCallback<Void> callback) {
        if (rtmChannel == null) {
            // Fails immediately with a locally built ErrorInfo instead of calling the SDK when
            // there is no channel, including after release or a failed join.
            if (callback != null) callback.onFailure(new ErrorInfo(101, "not in a channel"));
            return;
        }
        RtmMessage message = rtmClient.createMessage();
        message.setText(text);
        rtmChannel.sendMessage(message, callback);
    }

    public void sendPeerMessage(String peerId, String text, ResultCallback<Void> callback) {
        RtmMessage message = rtmClient.createMessage();
        message.setText(text);
        // Needs only the logged-in client, not a channel, and sends with default
        // SendMessageOptions.
        rtmClient.sendMessageToPeer(peerId, message, new SendMessageOptions(), callback);
    }

    /** 离开房间频道（保持登录） */
    public void release() {
        // Leaves the client logged in. channelId is not cleared, so setChannelAttribute still
        // targets the last room afterwards.
        if (rtmChannel != null) {
            rtmChannel.release();
            rtmChannel = null;
        }
    }
}
