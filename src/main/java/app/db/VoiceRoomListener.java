/*
 * Callbacks through which a voice-room screen hears of messages, seats, members, mutes and
 * volumes; two have empty defaults.
 */
package app.db;

import com.briretia.wadwzh.ui.bean.VoiceRoomMessageBean;

public interface VoiceRoomListener {
    void onMessageAdded(int msgType);

    void onSeatsChanged();

    void onSeatUpdated(int index);

    void onMemberUpdated(String userId, boolean isExist);

    void onMemberLeft(String userId);

    void onMemberBanned(String userId);

    void onSeatKicked(int index);

    /**
     * The state can be null, which VoiceRoomManager sends when a user's mute is cleared rather
     * than set to false.
     */
    void onUserMuteChanged(String userId, Boolean state);

    void onNotice(VoiceRoomMessageBean bean);

    void onCustomMessage(VoiceRoomMessageBean bean);

    default void onTextEvent(String text) {
    }

    /** 没能进入房间的消息频道 */
    default void onJoinFailed() {
    }

    void onVolumeIndication(int uid, int volume);

    void onSpeakingVolume(String userId, int volume);
}
