/*
 * Describes the flash-verification login call. The caller chains setPackageName and setFlashtoken,
 * which both return the same instance, and i() returns the fixed path 'user/flash_login'. The
 * reply type Bean wraps a single userinfo object typed as LoginMobileApi.Bean.UserinfoDTO, so a
 * parsed reply carries the same fields as the mobile-code login, rtmtoken included. The
 * UserinfoDTO nested here lists every key of that class except rtmtoken and has its own full set
 * of getters and setters, so a change to the user fields has to be made in both classes to keep
 * them alike.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;
import com.google.gson.annotations.SerializedName;

/**
 * 闪验登录
 */
public class FlashLoginApi implements IRequestApi {

    /**
     * Both request fields stay null until their setters run; nothing here supplies a default.
     */
    private String packageName;
    private String flashtoken;


    /**
     * Returns this so calls can be chained; the two setters are independent and may run in any
     * order.
     */
    public FlashLoginApi setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public FlashLoginApi setFlashtoken(String flashtoken) {
        this.flashtoken = flashtoken;
        return this;
    }

    /**
     * Returns a constant, so every instance targets the same path whatever its fields hold.
     */
    @Override
    public String i() {
        return "user/flash_login";
    }

    public static final class Bean {

        /**
         * Typed as the mobile-login user class rather than the UserinfoDTO below, so code reading
         * a flash-login reply works with the same type as a mobile-code login reply.
         */
        private LoginMobileApi.Bean.UserinfoDTO userinfo;

        /**
         * Returns null when the reply has no userinfo object, so callers should check before
         * reading user fields.
         */
        public LoginMobileApi.Bean.UserinfoDTO getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(LoginMobileApi.Bean.UserinfoDTO userinfo) {
            this.userinfo = userinfo;
        }

        /**
         * Lists the user keys of LoginMobileApi.Bean.UserinfoDTO without rtmtoken. Field names
         * keep the reply's snake_case keys because Gson by default matches a key only to a field
         * with the identical name.
         */
        public static class UserinfoDTO {
    
            /**
             * Numeric keys use boxed Integer, so any getter returns null when the reply omits the
             * key, and unboxing that into an int throws NullPointerException.
             */
            private Integer age;
            private String avatar;
            /**
             * The easemob credentials arrive as plain strings and are returned unchanged by their
             * getters.
             */
            private String easemob_password;
            private String easemob_username;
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
             * money and score are kept as text, so any arithmetic on them needs parsing first.
             */
            private String money;
            private String nickname;
            /**
             * Maps the reply key SDKAppID, whose capitalisation differs from the field name, onto
             * this field.
             */
            @SerializedName(value = "SDKAppID")
            private String sDKAppID;
            private String score;
            /**
             * Port and URL are both strings, so a numeric port has to be parsed by the caller.
             */
            private String socket_port;
            private String socket_url;
            /**
             * token is only stored here; nothing in this class reads, checks or refreshes it.
             */
            private String token;
            private Integer token_creatime;
            private Integer unique_id;
            /**
             * Maps the capitalised reply key UserSig onto the lower-case field.
             */
            @SerializedName(value = "UserSig")
            private String userSig;
            private Integer user_id;
            private Integer visit_num;

            /**
             * Accessors use camelCase names while fields keep the snake_case keys. Gson reads
             * fields directly, so renaming a field changes which key fills it, but renaming an
             * accessor does not.
             */
            public Integer getUserId() {
                return user_id;
            }

            public Integer getVisitNum() {
                return visit_num;
            }

            public void setAge(Integer age) {
                this.age = age;
            }
            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
            public void setEasemobPassword(String easemobPassword) {
                this.easemob_password = easemobPassword;
            }
            public void setEasemobUsername(String easemobUsername) {
                this.easemob_username = easemobUsername;
            }
            public void setExpiresIn(Integer expiresIn) {
                this.expires_in = expiresIn;
            }
            public void setExpiretime(Integer expiretime) {
                this.expiretime = expiretime;
            }
            public void setFansNum(Integer fansNum) {
                this.fans_num = fansNum;
            }
            public void setFollowNum(Integer followNum) {
                this.follow_num = followNum;
            }
            public void setGender(Integer gender) {
                this.gender = gender;
            }
            public void setGuildId(Integer guildId) {
                this.guild_id = guildId;
            }
            public void setId(Integer id) {
                this.id = id;
            }
            public void setIsAnchor(Integer isAnchor) {
                this.is_anchor = isAnchor;
            }
            public void setIsMakeblind(Integer isMakeblind) {
                this.is_makeblind = isMakeblind;
            }
            public void setIsVerifyVideo(Integer isVerifyVideo) {
                this.is_verify_video = isVerifyVideo;
            }
            public void setMatchmakerLevel(Integer matchmakerLevel) {
                this.matchmaker_level = matchmakerLevel;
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
            public void setSocketPort(String socketPort) {
                this.socket_port = socketPort;
            }
            public void setSocketUrl(String socketUrl) {
                this.socket_url = socketUrl;
            }
            public void setToken(String token) {
                this.token = token;
            }
            public void setTokenCreatime(Integer tokenCreatime) {
                this.token_creatime = tokenCreatime;
            }
            public Integer getAge() {
                return age;
            }
            public void setUniqueId(Integer unique_id) {
                this.unique_id = unique_id;
            }
            public String getAvatar() {
                return avatar;
            }
            public void setUserSig(String userSig) {
                this.userSig = userSig;
            }
            public String getEasemobPassword() {
                return easemob_password;
            }

            public void setUserId(Integer user_id) {
                this.user_id = user_id;
            }
            public String getEasemobUsername() {
                return easemob_username;
            }

            public void setVisitNum(Integer visit_num) {
                this.visit_num = visit_num;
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

        }
    }
}
