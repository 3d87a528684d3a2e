/*
 * Holds a flat set of account fields: identity, profile counters, money and score, a token with
 * its timing values, and socket and SDK connection settings. The class is final, so it can't be
 * subclassed, and every field is plain storage behind a getter and setter with no validation.
 * Unset ints read 0 and unset Strings read null, so a caller must, for example, check token for
 * null before using it.
 */
package com.briretia.wadwzh.ui.bean;

public final class LoginAppBean {

    /**
     * id and user_id are separate fields; setting one leaves the other untouched, so code reading
     * either must know which one was filled.
     */
    private int id;
    private String mobile;
    private int guild_id;
    private String nickname;
    private String avatar;
    private int gender;
    private String token;
    /**
     * token_creatime, expires_in and expiretime are int, so each holds at most 2147483647 and a
     * larger value can't be stored here, unlike the long createtime in the other beans.
     */
    private int token_creatime;
    private int age;
    private int unique_id;
    /**
     * is_makeblind, is_anchor and is_verify_video are ints, not booleans; no range is enforced, so
     * a value such as 2 or -1 is stored as given.
     */
    private int is_makeblind;
    private int is_anchor;
    private int matchmaker_level;
    private int user_id;
    private int visit_num;
    private int fans_num;
    private int follow_num;
    /**
     * money and score are Strings, so a value such as "12.50" keeps its exact text, and any
     * arithmetic needs a parse by the caller first.
     */
    private String money;
    private String score;
    private int expires_in;
    private int expiretime;
    private int is_verify_video;
    private String socket_url;
    /**
     * socket_port is a String, so using it as a number needs Integer.parseInt, which throws
     * NumberFormatException on text that isn't an integer.
     */
    private String socket_port;
    /**
     * UserSig and SDKAppID keep their upper-case names, and their accessors getUserSig and
     * getSDKAppID follow that spelling rather than the snake_case used elsewhere.
     */
    private String UserSig;

    private String SDKAppID;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public int getExpiretime() {
        return expiretime;
    }

    public int getFans_num() {
        return fans_num;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public int getGender() {
        return gender;
    }

    public int getGuild_id() {
        return guild_id;
    }

    public int getId() {
        return id;
    }

    public int getIs_anchor() {
        return is_anchor;
    }

    public int getIs_makeblind() {
        return is_makeblind;
    }

    public int getIs_verify_video() {
        return is_verify_video;
    }

    public int getMatchmaker_level() {
        return matchmaker_level;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSDKAppID() {
        return SDKAppID;
    }

    public String getScore() {
        return score;
    }

    public String getSocket_port() {
        return socket_port;
    }

    public String getSocket_url() {
        return socket_url;
    }

    public String getToken() {
        return token;
    }

    public int getToken_creatime() {
        return token_creatime;
    }

    public int getUnique_id() {
        return unique_id;
    }

    public String getUserSig() {
        return UserSig;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getVisit_num() {
        return visit_num;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public void setExpiretime(int expiretime) {
        this.expiretime = expiretime;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGuild_id(int guild_id) {
        this.guild_id = guild_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_anchor(int is_anchor) {
        this.is_anchor = is_anchor;
    }

    public void setIs_makeblind(int is_makeblind) {
        this.is_makeblind = is_makeblind;
    }

    public void setIs_verify_video(int is_verify_video) {
        this.is_verify_video = is_verify_video;
    }

    public void setMatchmaker_level(int matchmaker_level) {
        this.matchmaker_level = matchmaker_level;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSDKAppID(String SDKAppID) {
        this.SDKAppID = SDKAppID;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSocket_port(String socket_port) {
        this.socket_port = socket_port;
    }

    public void setSocket_url(String socket_url) {
        this.socket_url = socket_url;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setToken_creatime(int token_creatime) {
        this.token_creatime = token_creatime;
    }

    public void setUnique_id(int unique_id) {
        this.unique_id = unique_id;
    }

    public void setUserSig(String UserSig) {
        this.UserSig = UserSig;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setVisit_num(int visit_num) {
        this.visit_num = visit_num;
    }
}
