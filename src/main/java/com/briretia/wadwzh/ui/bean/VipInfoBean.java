package com.briretia.wadwzh.ui.bean;

/**
 * My VIP state from vip/check_vip_info; end_time is in seconds.
 */
public class VipInfoBean {
    private String nickname;
    private String avatar;
    private int vip_level;
    private long end_time;

    public String getNickname() { return nickname; }
    public String getAvatar() { return avatar; }
    public int getVip_level() { return vip_level; }
    public long getEnd_time() { return end_time; }
}
