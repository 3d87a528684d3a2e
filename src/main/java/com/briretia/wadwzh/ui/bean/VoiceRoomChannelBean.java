package com.briretia.wadwzh.ui.bean;

import android.text.TextUtils;

import app.common.RoomUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 语音房间频道数据：麦位（"-1" 为空位）、主持人、在线成员、静音状态和公屏消息
 */
public class VoiceRoomChannelBean {

    private final String[] seatArray = new String[RoomUtils.SEAT_KEYS.length];
    private final Map<String, VoiceRoomMemberBean> members = new LinkedHashMap<>();
    private final Map<String, Boolean> mutes = new HashMap<>();
    private final List<VoiceRoomMessageBean> messageList = new ArrayList<>();
    private String anchorId;

    public VoiceRoomChannelBean() {
        Arrays.fill(seatArray, "-1");
    }

    public String[] getSeatArray() {
        return seatArray;
    }

    /** 用户所在麦位，不在麦上为 -1 */
    public int getSeatIndex(String userId) {
        if (TextUtils.isEmpty(userId) || "-1".equals(userId)) return -1;
        for (int i = 0; i < seatArray.length; i++) {
            if (userId.equals(seatArray[i])) return i;
        }
        return -1;
    }

    /** 主持人默认坐 0 号麦 */
    public int getDefaultSeatIndex() {
        return 0;
    }

    public boolean updateAnchorId(String anchorId) {
        if (TextUtils.equals(this.anchorId, anchorId)) return false;
        this.anchorId = anchorId;
        return true;
    }

    public boolean isAnchorMyself() {
        return RoomUtils.isCurrentUser(anchorId);
    }

    public boolean isAnchorSeated() {
        return anchorId != null && getSeatIndex(anchorId) >= 0;
    }

    /** 已有的成员就地更新；只带 id 的成员（来自成员列表）不覆盖已知资料 */
    public void addMember(VoiceRoomMemberBean member) {
        VoiceRoomMemberBean old = members.get(member.getUserId());
        if (old == null) {
            members.put(member.getUserId(), member);
        } else if (old != member && member.getNickname() != null) {
            old.copyFrom(member);
        }
    }

    public void updateMember(VoiceRoomMemberBean member) {
        members.put(member.getUserId(), member);
    }

    public void removeMember(String userId) {
        members.remove(userId);
    }

    public VoiceRoomMemberBean getMember(String userId) {
        return members.get(userId);
    }

    public List<VoiceRoomMemberBean> getMemberList() {
        return new ArrayList<>(members.values());
    }

    public String getNickname(String userId) {
        VoiceRoomMemberBean member = members.get(userId);
        return member == null || member.getNickname() == null ? userId : member.getNickname();
    }

    public void updateSeatMute(int uid, boolean muted) {
        mutes.put(String.valueOf(uid), muted);
    }

    public void clearSeatMute(int uid) {
        mutes.remove(String.valueOf(uid));
    }

    public boolean isMuted(String userId) {
        return Boolean.TRUE.equals(mutes.get(userId));
    }

    /** 返回消息的位置 */
    public int appendMessage(VoiceRoomMessageBean message) {
        messageList.add(message);
        return messageList.size() - 1;
    }

    public List<VoiceRoomMessageBean> getMessageList() {
        return messageList;
    }

    public void clear() {
        Arrays.fill(seatArray, "-1");
        anchorId = null;
        members.clear();
        mutes.clear();
        messageList.clear();
    }
}
