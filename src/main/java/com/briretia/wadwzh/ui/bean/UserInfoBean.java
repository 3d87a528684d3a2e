package com.briretia.wadwzh.ui.bean;

/**
 * 用户资料（user/get_userinfo），字段名即接口的 JSON 键；头像框和座驾为所用道具，未使用时为 null
 */
public class UserInfoBean {

    private String nickname;
    private String avatar;
    private int gender;
    private int age;
    private String birthday;
    private String city;
    private String work;
    private String lng;
    private String lat;
    private String my_tag;
    private String dream_tag;
    private int is_verify_video;
    private int is_beauty;
    private int is_makeblind;
    private int photo_lock;
    private int open_my;
    private int vip_level;
    private int wealth_level;
    private int charm_level;
    private PropBean header_prop;
    private PropBean car_prop;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getWork() {
        return work;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getMy_tag() {
        return my_tag;
    }

    public String getDream_tag() {
        return dream_tag;
    }

    public int getIs_verify_video() {
        return is_verify_video;
    }

    public int getIs_beauty() {
        return is_beauty;
    }

    public int getIs_makeblind() {
        return is_makeblind;
    }

    public int getPhoto_lock() {
        return photo_lock;
    }

    public int getOpen_my() {
        return open_my;
    }

    public int getVip_level() {
        return vip_level;
    }

    public int getWealth_level() {
        return wealth_level;
    }

    public int getCharm_level() {
        return charm_level;
    }

    public PropBean getHeader_prop() {
        return header_prop;
    }

    public PropBean getCar_prop() {
        return car_prop;
    }

    /** 道具（头像框、座驾）：图片地址 */
    public static class PropBean {

        private String prop_image;

        public String getProp_image() {
            return prop_image;
        }
    }
}
