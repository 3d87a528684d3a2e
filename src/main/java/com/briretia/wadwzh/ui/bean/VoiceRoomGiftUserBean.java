package com.briretia.wadwzh.ui.bean;

/**
 * 送礼弹窗里可选的收礼人：用户 id（"0" 为 "全部"）、名称、头像、是否勾选、麦位序号
 */
public class VoiceRoomGiftUserBean {

    private final String id;
    private final String name;
    private final String avatar;
    private boolean giftCheck;
    private final int index;

    public VoiceRoomGiftUserBean(String id, String name, String avatar, boolean giftCheck, int index) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.giftCheck = giftCheck;
        this.index = index;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isGiftCheck() {
        return giftCheck;
    }

    public void setGiftCheck(boolean giftCheck) {
        this.giftCheck = giftCheck;
    }

    public int getIndex() {
        return index;
    }
}
