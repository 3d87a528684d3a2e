package com.briretia.wadwzh.easeui.domain;

/**
 * 聊天对象的本地资料：环信用户名、昵称、头像和最后修改时间（由 UserDao 从本地库读出）
 */
public class EaseUser {

    private String username;
    private String nickname;
    private String avatar;
    private long lastModifyTimestamp;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLastModifyTimestamp(long lastModifyTimestamp) {
        this.lastModifyTimestamp = lastModifyTimestamp;
    }
}
