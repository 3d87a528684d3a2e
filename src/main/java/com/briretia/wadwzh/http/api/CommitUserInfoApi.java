/*
 * Request object for the user/improve_information path that gathers profile data as eighteen
 * String fields, each written by its own setter that returns this so calls chain. No setter
 * validates or converts its input. Numeric-looking values such as age, height, weight and
 * coordinates are kept as text, and any field not set stays null.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public final class CommitUserInfoApi implements IRequestApi {

    /**
     * The setters appear before the field declarations; Java allows this because fields are
     * visible throughout the class body.
     */
    public CommitUserInfoApi setAge(String age) {
        this.age = age;
        return this;
    }

    public CommitUserInfoApi setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public CommitUserInfoApi setBio(String bio) {
        this.bio = bio;
        return this;
    }

    public CommitUserInfoApi setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public CommitUserInfoApi setCity(String city) {
        this.city = city;
        return this;
    }

    public CommitUserInfoApi setDreamTag(String dream_tag) {
        this.dream_tag = dream_tag;
        return this;
    }

    public CommitUserInfoApi setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public CommitUserInfoApi setHeight(String height) {
        this.height = height;
        return this;
    }

    /**
     * Latitude and longitude are set independently, so a caller can supply one without the other;
     * nothing here pairs them.
     */
    public CommitUserInfoApi setLat(String lat) {
        this.lat = lat;
        return this;
    }

    public CommitUserInfoApi setLng(String lng) {
        this.lng = lng;
        return this;
    }

    public CommitUserInfoApi setMyTag(String my_tag) {
        this.my_tag = my_tag;
        return this;
    }

    public CommitUserInfoApi setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public CommitUserInfoApi setResidentCity(String resident_city) {
        this.resident_city = resident_city;
        return this;
    }

    public CommitUserInfoApi setTruename(String truename) {
        this.truename = truename;
        return this;
    }

    public CommitUserInfoApi setWechat(String wechat) {
        this.wechat = wechat;
        return this;
    }

    /**
     * Stored separately from the wechat field set above; neither setter touches the other's field.
     */
    public CommitUserInfoApi setWechatCode(String wechat_code) {
        this.wechat_code = wechat_code;
        return this;
    }

    public CommitUserInfoApi setWeight(String weight) {
        this.weight = weight;
        return this;
    }

    public CommitUserInfoApi setWork(String work) {
        this.work = work;
        return this;
    }

    /**
     * All fields are private and have no getters, so once set their values can only be read by
     * code that accesses fields directly, such as reflection.
     */
    private String age;
    private String avatar;
    private String bio;
    private String birthday;
    private String city;
    private String dream_tag;
    private String gender;
    private String height;
    private String lat;
    private String lng;
    private String my_tag;
    private String nickname;
    private String resident_city;
    private String truename;
    private String wechat;
    private String wechat_code;
    private String weight;
    private String work;

    @Override
    public String i() {
        return "user/improve_information";
    }
}
