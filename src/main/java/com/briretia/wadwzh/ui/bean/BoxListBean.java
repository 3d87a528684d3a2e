/*
 * Holds one profile entry for a box list. It mirrors AnotherBoxBean.InfoBean field for field,
 * except that age is an Object, and adds a local isOpen flag. It is a plain holder in which every
 * setter assigns without checks.
 */
package com.briretia.wadwzh.ui.bean;

public class BoxListBean {

    /**
     * age is an Object, so it may hold a number, a string or null. Callers must check its type
     * before arithmetic: an Integer 25 and a String "25" both fit here, but only the first can be
     * cast to Integer.
     */
    private Object age;
    private String avatar;
    private String birthday;
    /**
     * createtime is an int. Convert it with long arithmetic (value * 1000L) before treating it as
     * milliseconds.
     */
    private int createtime;
    private String dream_tag;
    private int gender;
    private int height;
    private int id;
    private int is_verify_video;
    /**
     * lat and lng are Strings. Parse them before numeric use; a null value throws when parsed.
     */
    private String lat;
    private String lng;
    private String my_tag;
    private String nickname;
    private String position_city;
    private String resident_city;
    private int state;
    private String truename;
    private int user_id;
    private String wechat;
    private String wechat_code;
    private int weight;
    private String work;
    /**
     * Defaults to false. The accessor pair isOpen()/setOpen() follows JavaBean boolean naming, so
     * bean-based tools see a property called open, while field-based ones see isOpen.
     */
    private boolean isOpen;

    public Object getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getCreatetime() {
        return createtime;
    }

    public String getDream_tag() {
        return dream_tag;
    }

    public int getGender() {
        return gender;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public int getIs_verify_video() {
        return is_verify_video;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getMy_tag() {
        return my_tag;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPosition_city() {
        return position_city;
    }

    public String getResident_city() {
        return resident_city;
    }

    public int getState() {
        return state;
    }

    public String getTruename() {
        return truename;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWechat_code() {
        return wechat_code;
    }

    public int getWeight() {
        return weight;
    }

    public String getWork() {
        return work;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setAge(Object age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public void setDream_tag(String dream_tag) {
        this.dream_tag = dream_tag;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_verify_video(int is_verify_video) {
        this.is_verify_video = is_verify_video;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setMy_tag(String my_tag) {
        this.my_tag = my_tag;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Sets the flag directly. Nothing notifies an adapter, so the caller must refresh the row that
     * shows this entry.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setPosition_city(String position_city) {
        this.position_city = position_city;
    }

    public void setResident_city(String resident_city) {
        this.resident_city = resident_city;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setWechat_code(String wechat_code) {
        this.wechat_code = wechat_code;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setWork(String work) {
        this.work = work;
    }

}
