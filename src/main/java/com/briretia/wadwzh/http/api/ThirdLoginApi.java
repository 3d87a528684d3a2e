/*
 * Describes a login request that sends a code and a platform string, set through chained setters,
 * with i() returning "user/third". Its Bean wraps the reply in a single userinfo field. A nested
 * UserinfoDTO declares a full profile and session record: ids, profile values, counters, tokens,
 * and chat and socket settings. Each of its fields is private and has its own getter and setter,
 * and two of them are mapped to differently spelled JSON keys through Gson's SerializedName.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class ThirdLoginApi implements IRequestApi {
    /**
     * Both stay null until their setters run, and no getter exposes them.
     */
    private String code;
    private String platform;

    public ThirdLoginApi setCode(String code) {
        this.code = code;
        return this;
    }

    public ThirdLoginApi setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    @Override
    public String i() {
        return "user/third";
    }

    /**
     * 作用：登陆
     */
    public final static class Bean {

        /**
         * userinfo is declared as LoginMobileApi.Bean.UserinfoDTO, so getUserinfo returns that
         * class with its own accessors, not the UserinfoDTO nested below; it stays null until
         * setUserinfo runs.
         */
        private LoginMobileApi.Bean.UserinfoDTO userinfo;

        public LoginMobileApi.Bean.UserinfoDTO getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(LoginMobileApi.Bean.UserinfoDTO userinfo) {
            this.userinfo = userinfo;
        }

        /**
         * The accessors are not in field order, so find them by name; every Integer and String
         * field starts null and its getter returns null until the field is filled.
         */
        public static class UserinfoDTO {
            /**
             * user_id, unique_id and id are three independent Integer fields; none is computed
             * from another in this class.
             */
            private Integer user_id;
            private Integer unique_id;
            private String nickname;
            private String avatar;
            private String mobile;
            private Integer age;
            private Integer gender;
            private Integer expires_in;
            /**
             * The is_ flags are Integer rather than boolean, so compare them against the expected
             * number with equals, which returns false on null instead of throwing as unboxing
             * would.
             */
            private Integer is_verify_video;
            private Integer matchmaker_level;
            private String easemob_password;
            private String easemob_username;
            /**
             * token and rtmtoken are separate strings with separate setters; setting one leaves
             * the other unchanged.
             */
            private String token;
            private Integer expiretime;
            private Integer fans_num;
            private Integer is_anchor;
            /**
             * money and score are Strings, so convert them, for example with new
             * BigDecimal("12.50"), before arithmetic; comparing them as text would sort "9" after
             * "10".
             */
            private String money;
            private String score;
            private Integer visit_num;
            private Integer guild_id;
            private Integer token_creatime;
            private Integer follow_num;
            private Integer is_makeblind;
            private Integer id;
            private String rtmtoken;

            /**
             * SerializedName makes Gson read and write this field under the key "SDKAppID" instead
             * of sDKAppID; its accessors are spelled getSDKAppID and setsDKAppID, so a search for
             * either spelling finds only one of them.
             */
            @com.google.gson.annotations.SerializedName("SDKAppID")
            private String sDKAppID;
            /**
             * Likewise mapped to the key "UserSig", with accessors getUserSig and setUserSig.
             */
            @com.google.gson.annotations.SerializedName("UserSig")
            private String userSig;
            /**
             * socket_port is a String, so Integer.parseInt("8080") is needed to use it as a
             * number, and parseInt throws NumberFormatException on null or non-digit text.
             */
            private String socket_port;
            private String socket_url;


            public String getUserSig() {
                return userSig;
            }

            public void setAge(Integer age) {
                this.age = age;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setEasemobPassword(String easemob_password) {
                this.easemob_password = easemob_password;
            }

            public void setEasemobUsername(String easemob_username) {
                this.easemob_username = easemob_username;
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

            public Integer getGuildId() {
                return guild_id;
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

            public void setRtmtoken(String rtmtoken) {
                this.rtmtoken = rtmtoken;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setVisitNum(Integer visit_num) {
                this.visit_num = visit_num;
            }

            public void setSocketPort(String socket_port) {
                this.socket_port = socket_port;
            }

            public void setSocketUrl(String socket_url) {
                this.socket_url = socket_url;
            }

            public Integer getAge() {
                return age;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public String getSDKAppID() {
                return sDKAppID;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setTokenCreatime(Integer token_creatime) {
                this.token_creatime = token_creatime;
            }

            public String getEasemobPassword() {
                return easemob_password;
            }

            public void setUniqueId(Integer unique_id) {
                this.unique_id = unique_id;
            }

            public String getEasemobUsername() {
                return easemob_username;
            }

            public void setUserSig(String userSig) {
                this.userSig = userSig;
            }

            public Integer getExpiresIn() {
                return expires_in;
            }

            public void setUserId(Integer user_id) {
                this.user_id = user_id;
            }

            public Integer getExpiretime() {
                return expiretime;
            }

            public void setsDKAppID(String sDKAppID) {
                this.sDKAppID = sDKAppID;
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

            public String getRtmtoken() {
                return rtmtoken;
            }

            public String getScore() {
                return score;
            }

            public Integer getUniqueId() {
                return unique_id;
            }

            public Integer getUserId() {
                return user_id;
            }

            public Integer getVisitNum() {
                return visit_num;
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
        }
    }
}
