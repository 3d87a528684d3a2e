package com.briretia.wadwzh.ui.bean;

/**
 * The signed-in user's own page (user/usercenter): profile, counters and diamond balance.
 * opened_my counts who opened my box, my_opened whose boxes I opened.
 */
public class UserCenterBean {

    private int unique_id;
    private int guild_id;
    private int is_guild_leader;
    private String nickname;
    private String avatar;
    private String mobile;
    private String money;
    private int opened_my;
    private int my_opened;
    private int fans_num;
    private int follow_num;
    private int is_verify_video;

    public int getUnique_id() {
        return unique_id;
    }

    public int getGuild_id() {
        return guild_id;
    }

    public int getIs_guild_leader() {
        return is_guild_leader;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMoney() {
        return money;
    }

    public int getOpened_my() {
        return opened_my;
    }

    public int getMy_opened() {
        return my_opened;
    }

    public int getFans_num() {
        return fans_num;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public int getIs_verify_video() {
        return is_verify_video;
    }
}
