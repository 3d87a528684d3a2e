package app.db;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.briretia.wadwzh.ui.bean.VoiceRoomMessageBean;

import app.common.RoomUtils;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.ResultCallback;

/**
 * 语音房间的麦位与静音：麦位存在 RTM 频道属性 seatN 里（"-1" 为空），自己上麦切换为 RTC 主播角色，下麦回到观众
 */
public abstract class BaseVoiceRoom implements VoiceRoomService {

    /** 麦位 index 换成 userId，返回是否有变化 */
    protected boolean updateSeatValue(int index, String userId) {
        String[] seats = getChannelBean().getSeatArray();
        if (index < 0 || index >= seats.length || TextUtils.equals(seats[index], userId)) return false;
        String old = seats[index];
        seats[index] = userId;
        if (RoomUtils.isCurrentUser(userId)) {
            getRtcManager().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
        } else if (RoomUtils.isCurrentUser(old) && getChannelBean().getSeatIndex(old) < 0) {
            getRtcManager().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
        }
        return true;
    }

    protected void setAnchorSeat(String userId, int index) {
        upSeat(userId, index);
    }

    /** 上麦 */
    public void upSeat(String userId, int index) {
        getRtmManager().setChannelAttribute(RoomUtils.SEAT_KEYS[index], userId, null);
    }

    /** 下麦：空出该用户的麦位 */
    public void downSeat(String userId, ResultCallback<Void> callback) {
        int index = getChannelBean().getSeatIndex(userId);
        if (index >= 0) {
            getRtmManager().setChannelAttribute(RoomUtils.SEAT_KEYS[index], "-1", callback);
        } else if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /** 闭麦/开麦：自己直接操作，别人发私信指令（类型 3） */
    public void muteSeatUser(String userId, boolean muted) {
        if (RoomUtils.isCurrentUser(userId)) {
            updateMicMute(userId, muted);
        } else {
            sendMessageToPeer(userId, VoiceRoomMessageBean.MESSAGE_TYPE_MUTED, String.valueOf(muted), null);
        }
    }

    protected void updateMicMute(String userId, Boolean muted) {
        if (RoomUtils.isCurrentUser(userId) && muted != null) {
            getRtcManager().muteLocalAudioStream(muted);
        }
    }

    protected void showToast(String text) {
        ToastUtils.showShort(text);
    }
}
