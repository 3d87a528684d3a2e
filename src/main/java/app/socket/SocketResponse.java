/*
 * Plain holder for a server reply: status, code, message, title, a data string and an optional
 * nested ResponseProfile of user fields. It has no parsing or checks, only accessors. Fields that
 * are never set read as 0 for ints and null for Strings, so an absent value cannot be told apart
 * from a zero.
 */
package app.socket;

/**
 * socket 基础响应
 */
public class SocketResponse {

    /**
     * This class gives status and code no meaning of its own; it only stores the two values
     * separately.
     */
    private int status;
    private String message;
    private int code;
    private String title;
    /**
     * Held as a String, so any structured payload stays as text here until a caller parses it.
     */
    private String data;
    /**
     * Stays null unless setProfile is called, so callers of getProfile have to handle null.
     */
    private ResponseProfile profile;

    /**
     * User profile fields nested inside a response. Nothing validates them, so ranges such as age
     * or level are whatever value was set.
     */
    public static class ResponseProfile {
        private int userId;
        private String avatarUrl;
        private String nickname;
        private String signature;
        private int level;
        private int gender;
        private int age;
        /**
         * Held as a String with no date parsing or format check.
         */
        private String birthday;
        private String province;
        private String city;
        /**
         * These counters are plain ints, which read as 0 when they are never set and wrap around
         * on overflow.
         */
        private int fansCount ;
        private int followCount ;
        private int charm ;
        private int wealth ;
        private int coins;
        private int likeCount ;

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getCity() {
            return city;
        }

        public int getWealth() {
            return wealth;
        }

        public int getCharm() {
            return charm;
        }

        public int getFansCount() {
            return fansCount;
        }

        public int getFollowCount() {
            return followCount;
        }

        public int getAge() {
            return age;
        }

        public int getUserId() {
            return userId;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getProvince() {
            return province;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSignature() {
            return signature;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getCoins() {
            return coins;
        }

        public int getLevel() {
            return level;
        }

        public int getGender() {
            return gender;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setWealth(int wealth) {
            this.wealth = wealth;
        }

        public void setCharm(int charm) {
            this.charm = charm;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }


    public String getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the held object itself rather than a copy, so changes made through it show up in
     * this response.
     */
    public ResponseProfile getProfile() {
        return profile;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setProfile(ResponseProfile profile) {
        this.profile = profile;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
