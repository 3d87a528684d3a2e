/*
 * Describes a profile update request and the reply data that comes back for it. A caller creates
 * one instance and chains only the setters it needs. Each setter stores its String argument in a
 * private field and returns the same object, and nothing in the class reads those fields back. The
 * class implements the com.hjq.http IRequestApi interface, and its override i returns the constant
 * "user/improve_information". The nested Bean holds a single Userinfo whose fields Gson fills from
 * reply keys by field name, with two keys renamed through SerializedName.
 */
package com.briretia.wadwzh.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 请求更新用户信息
 */
public class UserInfoUpdateApi implements IRequestApi {

    /**
     * Every request field is a String, including numeric-looking ones such as age, height, weight,
     * lat and lng, so callers must format numbers as text themselves. Any field whose setter is
     * never called stays null.
     */
    private String age;

    private String avatar;

    private String bio;

    private String birthday;

    private String channel;

    private String city;

    private String dream_tag;

    private String gender;

    private String height;

    /**
     * lat and lng are set independently and nothing here checks their range or requires both, so
     * setting only one leaves the other null.
     */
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

    /**
     * Each setter returns this so a request can be built in one chain, e.g. new
     * UserInfoUpdateApi().setNickname(n).setCity(c). Calling the same setter again overwrites the
     * earlier value.
     */
    public UserInfoUpdateApi setAge(String age) {
        this.age = age;
        return this;
    }

    public UserInfoUpdateApi setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public UserInfoUpdateApi setBio(String bio) {
        this.bio = bio;
        return this;
    }

    public UserInfoUpdateApi setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public UserInfoUpdateApi setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public UserInfoUpdateApi setCity(String city) {
        this.city = city;
        return this;
    }

    /**
     * Setter names are camelCase while the fields they write keep snake_case; for example,
     * setDreamTag writes dream_tag and setResidentCity writes resident_city.
     */
    public UserInfoUpdateApi setDreamTag(String dream_tag) {
        this.dream_tag = dream_tag;
        return this;
    }

    public UserInfoUpdateApi setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public UserInfoUpdateApi setHeight(String height) {
        this.height = height;
        return this;
    }

    public UserInfoUpdateApi setLat(String lat) {
        this.lat = lat;
        return this;
    }

    public UserInfoUpdateApi setLng(String lng) {
        this.lng = lng;
        return this;
    }

    public UserInfoUpdateApi setMyTag(String my_tag) {
        this.my_tag = my_tag;
        return this;
    }

    public UserInfoUpdateApi setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public UserInfoUpdateApi setResidentCity(String resident_city) {
        this.resident_city = resident_city;
        return this;
    }

    public UserInfoUpdateApi setTruename(String truename) {
        this.truename = truename;
        return this;
    }

    public UserInfoUpdateApi setWechat(String wechat) {
        this.wechat = wechat;
        return this;
    }

    public UserInfoUpdateApi setWechatCode(String wechat_code) {
        this.wechat_code = wechat_code;
        return this;
    }

    public UserInfoUpdateApi setWeight(String weight) {
        this.weight = weight;
        return this;
    }

    public UserInfoUpdateApi setWork(String work) {
        this.work = work;
        return this;
    }

    /**
     * This is the only IRequestApi member overridden here. It returns the same fixed string for
     * every instance, whichever fields are set.
     */
    @Override
    public String i() {
        return "user/improve_information";
    }

    /**
     * Api结果类
     */
    public static final class Bean {

        /**
         * Stays null until the reply is parsed, and stays null if the reply has no userinfo key,
         * so callers must check getUserinfo before reading through it.
         */
        private Userinfo userinfo;

        public Userinfo getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(Userinfo userinfo) {
            this.userinfo = userinfo;
        }

        /**
         * Gson maps each reply key onto the field with the same name, so the snake_case field
         * names must keep the key spelling. The camelCase getters and setters play no part in that
         * mapping.
         */
        public static class Userinfo {

            /**
             * Numeric values use boxed Integer, so a key missing from the reply leaves null, and
             * unboxing it into an int throws NullPointerException.
             */
            private Integer age;

            private String avatar;

            /**
             * expires_in, expiretime and token_creatime are Integer, so they can hold at most
             * 2147483647, and a larger number in the reply cannot be stored in them.
             */
            private Integer expires_in;

            private Integer expiretime;

            private Integer fans_num;

            private Integer follow_num;

            private Integer gender;

            private Integer guild_id;

            private Integer id;

            private Integer is_anchor;

            private Integer is_makeblind;

            private Integer is_verify_video;

            private Integer matchmaker_level;

            private String mobile;

            /**
             * money and score are kept as String rather than a number type, so the value stays
             * exactly as the reply sent it, such as a decimal amount, and must be parsed before
             * any arithmetic.
             */
            private String money;

            private String nickname;
            /**
             * The reply key is spelled SDKAppID, which differs from the field name, so this
             * annotation is what lets Gson fill sDKAppID; without it the field would stay null.
             */
            @SerializedName("SDKAppID")
            private String sDKAppID;

            private String score;

            private String socket_port;

            private String socket_url;

            private String token;

            private Integer token_creatime;

            private Integer unique_id;
            /**
             * Applies the same renaming for the UserSig key, mapping it onto the userSig field,
             * whose first letter is lower case.
             */
            @SerializedName("UserSig")
            private String userSig;

            private Integer user_id;

            private Integer visit_num;

            /**
             * These setters return nothing, unlike the chained request setters above. Gson fills
             * fields directly, so these setters matter only to code that builds or edits a
             * Userinfo by hand.
             */
            public void setAge(Integer age) {
                this.age = age;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setExpiresIn(Integer expires_in) {
                this.expires_in = expires_in;
            }

            public void setExpiretime(Integer expiretime) {
                this.expiretime = expiretime;
            }

            public void setFansNum(Integer fans_num) {
                this.fans_num = fans_num;
            }

            public void setFollowNum(Integer follow_num) {
                this.follow_num = follow_num;
            }

            public void setGender(Integer gender) {
                this.gender = gender;
            }

            public void setGuildId(Integer guild_id) {
                this.guild_id = guild_id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setIsAnchor(Integer is_anchor) {
                this.is_anchor = is_anchor;
            }

            public void setIsMakeblind(Integer is_makeblind) {
                this.is_makeblind = is_makeblind;
            }

            public void setIsVerifyVideo(Integer is_verify_video) {
                this.is_verify_video = is_verify_video;
            }

            public void setMatchmakerLevel(Integer matchmaker_level) {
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

            public void setSDKAppID(String sDKAppID) {
                this.sDKAppID = sDKAppID;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setSocketPort(String socket_port) {
                this.socket_port = socket_port;
            }

            public void setSocketUrl(String socket_url) {
                this.socket_url = socket_url;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public void setTokenCreatime(Integer token_creatime) {
                this.token_creatime = token_creatime;
            }

            public void setUniqueId(Integer unique_id) {
                this.unique_id = unique_id;
            }

            public void setUserSig(String userSig) {
                this.userSig = userSig;
            }

            public void setUserId(Integer user_id) {
                this.user_id = user_id;
            }

            public void setVisitNum(Integer visit_num) {
                this.visit_num = visit_num;
            }

            /**
             * Each getter returns the stored reference as is, so any of them may return null for a
             * key the reply omitted.
             */
            public Integer getAge() {
                return age;
            }

            public String getAvatar() {
                return avatar;
            }

            public Integer getExpiresIn() {
                return expires_in;
            }

            public Integer getExpiretime() {
                return expiretime;
            }

            public Integer getFansNum() {
                return fans_num;
            }

            public Integer getFollowNum() {
                return follow_num;
            }

            public Integer getGender() {
                return gender;
            }

            public Integer getGuildId() {
                return guild_id;
            }

            public Integer getId() {
                return id;
            }

            public Integer getIsAnchor() {
                return is_anchor;
            }

            public Integer getIsMakeblind() {
                return is_makeblind;
            }

            public Integer getIsVerifyVideo() {
                return is_verify_video;
            }

            public Integer getMatchmakerLevel() {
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
                return sDKAppID;
            }

            public String getScore() {
                return score;
            }

            public String getSocketPort() {
                return socket_port;
            }

            public String getSocketUrl() {
                return socket_url;
            }

            public String getToken() {
                return token;
            }

            public Integer getTokenCreatime() {
                return token_creatime;
            }

            public Integer getUniqueId() {
                return unique_id;
            }

            public String getUserSig() {
                return userSig;
            }

            public Integer getUserId() {
                return user_id;
            }

            public Integer getVisitNum() {
                return visit_num;
            }
        }
    }
}
