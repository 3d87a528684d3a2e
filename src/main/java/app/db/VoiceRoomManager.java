/*
 * Joins a voice room through two services: an RTM messaging login, then the RTC audio channel and
 * the RTM channel, keeping the room's state in one VoiceRoomChannelBean. Events from both managers
 * arrive through the two handler fields wired in the constructor; each handler updates the channel
 * bean first and then tells the single VoiceRoomListener, when one is set. Incoming channel
 * messages are parsed into VoiceRoomMessageBean and dispatched by message type, while channel
 * messages sent from here enter the local list only in the send's success callback. release tears
 * down both managers and clears the bean.
 */
package app.db;

import android.content.Context;
import android.util.Log;

import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.bean.VoiceRoomChannelBean;
import com.briretia.wadwzh.ui.bean.VoiceRoomMemberBean;
import com.briretia.wadwzh.ui.bean.VoiceRoomMessageBean;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

import java.util.List;
import java.util.Map;

import app.action.DialogActions;
import app.common.RoomUtils;
import app.common.RtmManager;

public final class VoiceRoomManager extends BaseVoiceRoom implements VoiceRoomService, DialogActions {

    private static VoiceRoomManager sInstance;

    private static Context sAppContext;

    private final String TAG = VoiceRoomManager.class.getSimpleName();

    private RtmManager rtmManager;
    private VoiceRoomChannelBean channelBean;
    /**
     * Null until setListener; every call on it is null-checked, so events before then change only
     * channelBean.
     */
    private VoiceRoomListener listener;
    private RtcManager rtcManager;

    public void onStart() {

    }

    /**
     * Double-checked creation: the context from the first call is the one used, and later
     * arguments are ignored.
     */
    public static VoiceRoomManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (VoiceRoomManager.class) {
                if (sInstance == null) {

                    sInstance = new VoiceRoomManager(context);
                }
            }
        }
        return sInstance;
    }

    private VoiceRoomManager(Context context) {
        channelBean = new VoiceRoomChannelBean();
        sAppContext = context;
        rtcManager = RtcManager.getInstance(context);
        // rtcEventHandler and rtmEventListener are field initialisers, which Java runs before this
        // body, so they are non-null when registered here.
        rtcManager.setAudioListener(rtcEventHandler);
        rtmManager = RtmManager.getInstance(context);
        rtmManager.setListener(rtmEventListener);
    }

    private RtcManager.AudioListener rtcEventHandler = new RtcManager.AudioListener() {

        // Records the flag as given, true or false, as the seat's mute state and reports it as a
        // Boolean.
        @Override
        public void onRemoteMuteChanged(int uid, boolean muted) {
            Log.e("onUserMuteAudio222", uid + "-----------" + muted);
            channelBean.updateSeatMute(uid, muted);
            if (listener != null) {
                listener.onUserMuteChanged(String.valueOf(uid), muted);
            }
        }

        // Unlike onRemoteMuteChanged, an unmute clears the seat's mute entry and reports null
        // instead of false, so onUserMuteChanged must accept null.
        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            Log.e("onUserMuteAudio111", uid + "-----------" + muted);
            if (muted) {
                channelBean.updateSeatMute(uid, true);
                if (listener != null) {
                    listener.onUserMuteChanged(String.valueOf(uid), true);
                }
            } else {
                channelBean.clearSeatMute(uid);
                if (listener != null) {
                    listener.onUserMuteChanged(String.valueOf(uid), null);
                }
            }
        }

        // Asks RTM for the joiner's attributes with no callback, so nothing in this handler deals
        // with the reply.
        @Override
        public void onUserJoined(String uid) {
            rtmManager.getUserAttributes(uid, null);
        }

        @Override
        public void onSpeakingVolume(int uid, int volume) {
            if (listener != null) {
                listener.onSpeakingVolume(String.valueOf(uid), volume);
            }
        }

        // Keeps the numeric uid here, while onSpeakingVolume turns it into a String before passing
        // it on.
        @Override
        public void onVolumeIndication(int uid, int volume) {
            if (listener != null) {
                listener.onVolumeIndication(uid, volume);
            }
        }
    };

    private RtmManager.EventListener rtmEventListener = new RtmManager.EventListener() {

        @Override
        public void onMessageReceived(RtmMessage message) {
            onRtmMessage(message);
        }

        // The member leaves channelBean first, then the listener hears onMemberUpdated with false
        // and then onMemberLeft.
        @Override
        public void onMemberLeft(String userId) {
            channelBean.removeMember(userId);
            if (listener != null) {
                listener.onMemberUpdated(userId, false);
                listener.onMemberLeft(userId);
            }
        }

        // Once inside the RTM channel, makes sure an anchor holds a seat; see checkAnchorSeat.
        @Override
        public void onChannelJoined() {
            checkAnchorSeat();
        }

        @Override
        public void onChannelJoinFailed(ErrorInfo errorInfo) {
            if (listener != null) {
                listener.onJoinFailed();
            }
        }

        @Override
        public void onChannelAttributesUpdated(Map<String, String> map) {
            // Each changed attribute is either anchorId or a seat key; a key RoomUtils.indexOfSeat
            // maps below 0 is skipped.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                switch (key) {
                    case "anchorId":
                        String anchorId = entry.getValue();
                        // An anchor change is only logged; the listener is not told.
                        if (channelBean.updateAnchorId(anchorId)) {
                            Log.i(TAG, String.format("onChannelAttributesUpdated %s %s", key, anchorId));
                        }
                        break;
                    default:
                        int index = RoomUtils.indexOfSeat(key);
                        if (index >= 0) {
                            String userId = entry.getValue();
                            // onSeatUpdated fires only when updateSeatValue returns true for the
                            // new user id.
                            if (updateSeatValue(index, userId)) {
                                Log.i(TAG, String.format("onChannelAttributesUpdated %s %s", key, userId));
                                if (listener != null) {
                                    listener.onSeatUpdated(index);
                                }
                            }
                        }
                        break;
                }
            }
        }

        @Override
        public void onMemberListReceived(List<RtmChannelMember> list) {
            // Each member becomes a bean carrying just its user id, and a single onMemberUpdated
            // with a null id follows for the whole list.
            for (RtmChannelMember member : list) {
                channelBean.addMember(new VoiceRoomMemberBean(member.getUserId()));
            }
            if (listener != null) {
                listener.onMemberUpdated(null, false);
            }
        }

        @Override
        public void onMemberAttributesUpdated(String memberId, Map<String, String> map, boolean updateMember) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Only the userInfo entry is used: its JSON becomes a member bean in channelBean
                // and the loop stops after it.
                if ("userInfo".equals(entry.getKey())) {
                    VoiceRoomMemberBean memberBean = VoiceRoomMemberBean.fromJson(entry.getValue());
                    channelBean.addMember(memberBean);

                    // Seat 1 is released only when updateMember is set and
                    // RoomUtils.isCurrentUser(RoomUtils.ownerId) holds; the try means a null seat
                    // 1 entry or a short seat array is printed instead of thrown.
                    if (updateMember && RoomUtils.isCurrentUser(RoomUtils.ownerId)) {
                        try {
                            // 1 号麦位仍为该成员时将其重置为 -1
                            if (getChannelBean().getSeatArray()[1].equals(memberId)) {
                                getRtmManager().setChannelAttribute(RoomUtils.SEAT_KEYS[1], "-1", null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    if (listener != null) {
                        listener.onMemberUpdated(memberId, updateMember);
                    }
                    break;
                }
            }
        }
    };

    /**
     * If the bean already names this user as anchor, they are reseated at their own seat, or at
     * the default seat when getSeatIndex gives -1. Otherwise, when no anchor is seated, the user
     * claims anchorId and sits at the default seat only once that write succeeds; a failed write
     * seats no one. With another anchor already seated, nothing happens.
     */
    private void checkAnchorSeat() {
        String userId = String.valueOf(SpConfigUtils.getUserId());
        if (channelBean.isAnchorMyself()) {
            int index = channelBean.getSeatIndex(userId);
            setAnchorSeat(userId, index == -1 ? channelBean.getDefaultSeatIndex() : index);
        } else if (!channelBean.isAnchorSeated()) {
            rtmManager.setChannelAttribute("anchorId", userId, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void responseInfo) {
                    setAnchorSeat(userId, channelBean.getDefaultSeatIndex());
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {

                }
            });
        }
    }

    /**
     * 上传个人信息
     */
    public void uploadUserInfo() {
        // Publishes the profile from SpConfigUtils as JSON under userInfo, the key
        // onMemberAttributesUpdated reads back for each member.
        VoiceRoomMemberBean memberBean = new VoiceRoomMemberBean(String.valueOf(SpConfigUtils.getUserId()), SpConfigUtils.getNickname(),
                SpConfigUtils.getAvatar(), SpConfigUtils.getGoddess(), SpConfigUtils.getAuthState(), SpConfigUtils.getIsVip(), SpConfigUtils.getLevelWealth(),
                SpConfigUtils.getLevelCharm(), SpConfigUtils.getHeaderProp(), SpConfigUtils.getPropImage());
        rtmManager.setUserAttribute("userInfo", memberBean.toJson());
    }

    public void getChannelAttributes(String roomTitle, ResultCallback<List<RtmChannelAttribute>> callback) {
        // roomTitle is used as the RTM channel name, as in joinRoom.
        rtmManager.fetchChannelAttributes(roomTitle, callback);
    }

    public void joinRoom(String roomTitle, String token) {
        // Nothing goes on until the RTM login succeeds; a failed login joins nothing and tells no
        // listener.
        rtmManager.login(SpConfigUtils.getUserId(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                //上传自己的信息
                VoiceRoomMemberBean userBean = new VoiceRoomMemberBean(String.valueOf(SpConfigUtils.getUserId()), SpConfigUtils.getNickname(),
                        SpConfigUtils.getAvatar(), SpConfigUtils.getGoddess(), SpConfigUtils.getAuthState(), SpConfigUtils.getIsVip(), SpConfigUtils.getLevelWealth(),
                        SpConfigUtils.getLevelCharm(), SpConfigUtils.getHeaderProp(), SpConfigUtils.getPropImage());
                // Publishes the same bean uploadUserInfo builds, then joins RTC audio with the
                // token and user id, then the RTM channel, which leads through onChannelJoined to
                // checkAnchorSeat.
                rtmManager.setUserAttribute("userInfo", userBean.toJson());
                rtcManager.joinChannel(roomTitle, token, SpConfigUtils.getUserId());
                rtmManager.joinChannel(roomTitle);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }

    public void release() {
        // The singleton and listener are kept, so a later joinRoom runs on this same object.
        rtcManager.release();
        rtmManager.release();
        channelBean.clear();
    }

    public void setListener(VoiceRoomListener listener) {
        // Holds one listener at a time; a new one replaces the old, and null detaches it.
        this.listener = listener;
    }

    /**
     * 发送文本消息
     */
    @Override
    public void sendTextMessage(int msgType, String content, int borderType) {
        // borderType travels as a string; the local copy is appended only once the send succeeds,
        // so a failed send shows nothing locally.
        VoiceRoomMessageBean roomMessageBean = new VoiceRoomMessageBean(msgType, SpConfigUtils.getUserId(), content, String.valueOf(borderType));
        rtmManager.sendChannelMessage(roomMessageBean.toJson(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                addMessage(roomMessageBean);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * 处理消息事件
     */
    @Override
    public void onRtmMessage(RtmMessage rtmMessage) {
        VoiceRoomMessageBean message = VoiceRoomMessageBean.fromJson(rtmMessage.getText());
        // A room message always names its sender; a site-wide broadcast (AppBroadcastNoticBean) is Home's.
        if (message.getSendId() == null) return;
        // Types 0 and 1 are only appended; 2 also prompts a seat refresh; 3, 7, 8, 9, 10, 11 and
        // 15 to 17 act only when the message's channel id equals RoomUtils.ownerId; 4, 5, 12 to
        // 14, 19 and 20 go to onNotice regardless; 18 goes to onCustomMessage; any other type,
        // such as 6, is dropped.
        switch (message.getMessageType()) {
            case 0:
            case 1:
                addMessage(message);
                break;
            case 2:
                addMessage(message);
                if (listener != null) {
                    listener.onSeatsChanged();
                }
                break;
            case 3:
                if (!RoomUtils.ownerId.equals(message.getChannelId())) {
                    return;
                }
                // Boolean.valueOf is true only for "true" in any case, so content "TRUE" mutes
                // this user while "1" or null unmutes.
                updateMicMute(String.valueOf(SpConfigUtils.getUserId()), Boolean.valueOf(message.getContent()));
                break;
            case 9:
                if (!RoomUtils.ownerId.equals(message.getChannelId())) {
                    return;
                }
                showToast("主持拒绝你的上麦申请");
                break;
            case 11:
                if (!RoomUtils.ownerId.equals(message.getChannelId())) {
                    return;
                }
                showToast("你已被房主抱下麦位");
                if (listener != null) {
                    // Always reports seat 1, whatever the content holds.
                    listener.onSeatKicked(1);
                }
                break;
            case 4:
            case 5:
            case 12:
            case 13:
            case 14:
            case 19:
            case 20:
                if (listener != null) {
                    listener.onNotice(message);
                }
                break;
            case 7:
                if (!RoomUtils.ownerId.equals(message.getChannelId())) {
                    return;
                }
                if (listener != null) {
                    listener.onMemberBanned(message.getSendId());
                }
                break;
            case 8:
            case 10:
            case 15:
            case 16:
            case 17:
                if (!RoomUtils.ownerId.equals(message.getChannelId())) {
                    return;
                }
                if (listener != null) {
                    listener.onNotice(message);
                }
                break;
            case 18:
                if (listener != null) {
                    listener.onCustomMessage(message);
                }
                break;
        }
    }

    @Override
    public void addMessage(VoiceRoomMessageBean message) {
        // The value appendMessage returns is what the listener receives, even though
        // onMessageAdded names its parameter msgType.
        int index = channelBean.appendMessage(message);
        if (listener != null) {
            listener.onMessageAdded(index);
        }
    }

    @Override
    public VoiceRoomChannelBean getChannelBean() {
        return channelBean;
    }

    @Override
    public RtcManager getRtcManager() {
        return rtcManager;
    }

    @Override
    public RtmManager getRtmManager() {
        return rtmManager;
    }

    @Override
    public void onSeatChanged(int index) {
        if (listener != null) {
            listener.onSeatUpdated(index);
        }
    }

    @Override
    public void sendMessageToChannel(int messageType, String content) {
        // Uses the three-argument bean, with content before the sender id, and no border value.
        VoiceRoomMessageBean messageBean = new VoiceRoomMessageBean(messageType, content, SpConfigUtils.getUserId());
        rtmManager.sendChannelMessage(messageBean.toJson(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                addMessage(messageBean);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }

    @Override
    public void sendMessageToPeer(String peerId, int messageType, String roomTitle, ResultCallback<Void> callback) {
        // The bean carries roomTitle and RoomUtils.ownerId; nothing is appended locally, and the
        // result goes only to the caller's callback.
        VoiceRoomMessageBean messageBean = new VoiceRoomMessageBean(messageType, roomTitle, SpConfigUtils.getUserId(), RoomUtils.ownerId);
        rtmManager.sendPeerMessage(peerId, messageBean.toJson(), callback);
    }

    @Override
    public void sendAnchorCommand(String userId, String command, String content, ResultCallback<Void> callback) {
        // When this user is not the anchor the method returns at once and the callback is never
        // called.
        if (!channelBean.isAnchorMyself()) return;
        VoiceRoomMessageBean message = new VoiceRoomMessageBean(command, content, SpConfigUtils.getUserId());
        rtmManager.sendPeerMessage(userId, message.toJson(), callback);
    }

    @Override
    public VoiceRoomService getRoomService() {
        return this;
    }
}
