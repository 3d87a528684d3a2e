package app.db;

import com.briretia.wadwzh.ui.bean.VoiceRoomChannelBean;
import com.briretia.wadwzh.ui.bean.VoiceRoomMessageBean;

import app.common.RtmManager;

import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmMessage;

/**
 * 语音房间服务：房间状态、RTC/RTM 通道和消息收发
 */
public interface VoiceRoomService {

    void sendTextMessage(int msgType, String content, int borderType);

    void onRtmMessage(RtmMessage rtmMessage);

    void addMessage(VoiceRoomMessageBean message);

    VoiceRoomChannelBean getChannelBean();

    RtcManager getRtcManager();

    RtmManager getRtmManager();

    void onSeatChanged(int index);

    void sendMessageToChannel(int messageType, String content);

    void sendMessageToPeer(String peerId, int messageType, String content, ResultCallback<Void> callback);

    void sendAnchorCommand(String userId, String command, String content, ResultCallback<Void> callback);

    VoiceRoomService getRoomService();
}
