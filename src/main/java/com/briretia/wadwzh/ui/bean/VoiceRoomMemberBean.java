/*
 * Holds one voice-room member's profile as strings and converts it to and from JSON with Gson.
 * Identity rests on the user id alone: equals and hashCode read only userId, so two beans with the
 * same id compare equal even when their other fields differ. copyFrom refreshes every field except
 * userId, so an instance already held in a set or list can take new profile data without changing
 * how it is found there.
 */
package com.briretia.wadwzh.ui.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

public class VoiceRoomMemberBean {
    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGoddess() {
        return goddess;
    }

    public String getRealPerson() {
        return realPerson;
    }

    public String getVip() {
        return vip;
    }

    public String getWealth() {
        return wealth;
    }

    public String getCharm() {
        return charm;
    }

    public String getHeaderProp() {
        return headerProp;
    }

    public String getPropImage() {
        return propImage;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGoddess(String goddess) {
        this.goddess = goddess;
    }

    public void setRealPerson(String realPerson) {
        this.realPerson = realPerson;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setWealth(String wealth) {
        this.wealth = wealth;
    }

    public void setCharm(String charm) {
        this.charm = charm;
    }

    public void setHeaderProp(String headerProp) {
        this.headerProp = headerProp;
    }

    public void setPropImage(String propImage) {
        this.propImage = propImage;
    }

    private String userId;
    private String nickname;
    private String avatar;
    private String goddess;
    private String realPerson;
    /**
     * These defaults hold only when the one-argument constructor is used; the ten-argument
     * constructor overwrites vip, headerProp and propImage with whatever it is given, null
     * included.
     */
    private String vip = "0";
    private String wealth;
    private String charm;
    private String headerProp = "";
    private String propImage = "";

    /**
     * Sets just the id and leaves the other fields null apart from the defaults above; because
     * equality is by id, such a bean can serve as a lookup key for a fuller one.
     */
    public VoiceRoomMemberBean(String userId) {
        this.userId = userId;
    }

    public VoiceRoomMemberBean(String userId, String nickname, String avatar, String goddess,
                               String realPerson, String vip, String wealth, String charm,String headerProp,String propImage) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.goddess = goddess;
        this.realPerson = realPerson;
        this.vip = vip;
        this.wealth = wealth;
        this.charm = charm;
        this.headerProp = headerProp;
        this.propImage = propImage;
    }

    /**
     * Copies every field but userId, so the receiver keeps its identity; mem must not be null, or
     * the first read throws NullPointerException.
     */
    public void copyFrom(VoiceRoomMemberBean mem) {
        nickname = mem.nickname;
        avatar = mem.avatar;
        goddess = mem.goddess;
        realPerson = mem.realPerson;
        vip = mem.vip;
        wealth = mem.wealth;
        charm = mem.charm;
        headerProp = mem.headerProp;
        propImage = mem.propImage;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // TextUtils.equals counts two null ids as equal, so two beans built with a null id are
        // treated as the same member.
        if (obj instanceof VoiceRoomMemberBean) {
            return TextUtils.equals(this.userId, ((VoiceRoomMemberBean) obj).userId);
        }
        // For any other type this falls back to Object.equals, which is reference identity and so
        // returns false here.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: a null id hashes to 0, and equal ids give equal hashes.
        return userId == null ? 0 : userId.hashCode();
    }

    /**
     * A new Gson instance is built on each call; by default Gson leaves out fields whose value is
     * null.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static VoiceRoomMemberBean fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, VoiceRoomMemberBean.class);
    }

}
