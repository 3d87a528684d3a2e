/*
 * Describes the login by mobile number and code. The caller chains setMobile and setCaptcha, each
 * returning the same instance, and i() returns the fixed path 'user/mobilelogin'. The reply Bean
 * wraps one userinfo object of the nested UserinfoDTO, which FlashLoginApi.Bean also uses for its
 * own userinfo, so both logins hand callers the same user type. UserinfoDTO keeps the reply's
 * snake_case keys as field names, maps the two capitalised keys through SerializedName, and
 * exposes everything through camelCase accessors.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;
import com.google.gson.annotations.SerializedName;

/**
 * 手机验证码登录
 */
public class LoginMobileApi implements IRequestApi {

    /**
     * Both fields stay null until their setters run; the order of the two calls does not matter.
     */
    private String mobile;
    private String captcha;

    /**
     * Returns this so a request can be built in one chained expression.
     */
    public LoginMobileApi setCaptcha(String captcha) {
        this.captcha = captcha;
        return this;
    }

    public LoginMobileApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    /**
     * Constant result, independent of the fields set above.
     */
    @Override
    public String i() {
        return "user/mobilelogin";
    }

    public static final class Bean {

        /**
         * Filled only if the reply contains a userinfo object; getUserinfo returns null otherwise.
         */
        private UserinfoDTO userinfo;

        public UserinfoDTO getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserinfoDTO userinfo) {
            this.userinfo = userinfo;
        }

        /**
         * Shared by FlashLoginApi.Bean, so adding, removing or renaming a field here changes what
         * both login replies parse into.
         */
        public static class UserinfoDTO {
    
            /**
             * Numeric keys are boxed Integer, so a getter returns null for an absent key, and
             * unboxing that into an int throws NullPointerException.
             */
            private Integer age;
            private String avatar;
            /**
             * The easemob credentials are plain strings, stored and returned unchanged.
             */
            private String easemob_password;
            private String easemob_username;
            /**
             * expires_in, expiretime and token_creatime are separate integer keys; this class does
             * not compute one from another or compare them with the clock.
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
             * money is a string, so any arithmetic needs it parsed first.
             */
            private String money;
            private String nickname;
            /**
             * rtmtoken is the one key this class has that FlashLoginApi's own UserinfoDTO lacks.
             */
            private String rtmtoken;
            /**
             * Gson matches the reply key SDKAppID to this field despite the different leading
             * letter case.
             */
            @SerializedName(value = "SDKAppID")
            private String sDKAppID;
            /**
             * Like money, score is a string, so compare or add it only after parsing.
             */
            private String score; //积分
            /**
             * socket_port is text, so a numeric port must be parsed by the caller; socket_url is
             * stored as received.
             */
            private String socket_port;
            private String socket_url;
            /**
             * token is only held here; nothing in this class refreshes or checks it.
             */
            private String token;
            private Integer token_creatime;
            private Integer unique_id;
            /**
             * Maps the capitalised key UserSig onto the lower-case field userSig.
             */
            @SerializedName(value = "UserSig")
            private String userSig;
            /**
             * user_id, id and unique_id are three distinct keys; each getter returns its own field
             * only.
             */
            private Integer user_id;
            private Integer visit_num;

            /**
             * Accessors use camelCase while fields keep snake_case. Gson reads fields directly, so
             * renaming a getter leaves parsing unchanged, but renaming a field changes which key
             * fills it.
             */
            public String getUserSig() {
                return userSig;
            }

            public Integer getUserId() {
                return user_id;
            }

            public Integer getVisitNum() {
                return visit_num;
            }

            /**
             * Setters assign without validation, so a null or negative value is stored as given.
             */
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
            public void setRtmtoken(String rtmtoken) {
                this.rtmtoken = rtmtoken;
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
            public Integer getAge() {
                return age;
            }
            public void setToken(String token) {
                this.token = token;
            }
            public String getAvatar() {
                return avatar;
            }
            public void setTokenCreatime(Integer tokenCreatime) {
                this.token_creatime = tokenCreatime;
            }
            public String getEasemobPassword() {
                return easemob_password;
            }
            /**
             * setUniqueId, setUserId and setVisitNum keep snake_case parameter names but assign
             * the same fields the getters read.
             */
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

            public void setVisitNum(Integer visit_num) {
                this.visit_num = visit_num;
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

            public String getRtmtoken() {
                return rtmtoken;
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
        }
    }
}
