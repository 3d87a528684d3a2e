/*
 * Pairs a request object, which holds a user id and reports a fixed relative path through the
 * library's IRequestApi interface, with a nested Bean that holds one user profile as flat fields
 * plus four nested types for room, online-status and header-prop data. A caller builds
 * UserInfoApi, calls setUserId, and hands the instance to code that consumes IRequestApi. The Bean
 * types are plain holders: every accessor shown only reads or writes one field, with no
 * validation, derived values or state shared between instances. No call order is required beyond
 * setting a value before reading it; an unset field reads as null, or as 0 for int fields.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Holds one mutable field, so reusing an instance for another user means calling setUserId again,
 * which overwrites the earlier id.
 */
public final class UserInfoApi implements IRequestApi {

    /**
     * Starts as null and stays null until setUserId runs; the path returned by i() does not
     * include it.
     */
    private String user_id;

    /**
     * Stores id exactly as given, with no trimming or checks, so null and empty text are kept. It
     * returns this so calls can chain: new UserInfoApi().setUserId("7") yields that same instance,
     * now holding "7".
     */
    public UserInfoApi setUserId(String id) {
        user_id = id;
        return this;
    }

    /**
     * Overrides the single-letter method declared in IRequestApi. It always returns the fixed relative
     * path "user/get_userinfo", with no leading slash, whatever user_id holds.
     */
    @Override
    public String i() {
        return "user/get_userinfo";
    }

    /**
     * Declares no constructor, so Java supplies a public no-argument one and fields start at their
     * defaults: null for the Integer, String and nested-type fields, and 0 for the two int fields
     * photo_lock and is_unlock_photo.
     */
    public final static class Bean {

        /**
         * Ids, counts and flags are Integer rather than int, so a missing value stays null.
         * Assigning a getter result to an int unboxes it and throws NullPointerException on null;
         * for example, int id = bean.getId() on a fresh Bean throws.
         */
        private Integer id;
        private Integer group_id;
        private Integer guild_id;
        /**
         * username, nickname and password are separate from the easemob_ fields further down;
         * setting one of them leaves the other untouched.
         */
        private String username;
        private String nickname;
        /**
         * password and salt are held and returned exactly as set; this class applies no
         * transformation to them.
         */
        private String password;
        private String salt;
        private String email;
        private String mobile;
        private String avatar;
        private Integer level;
        private Integer gender;
        private String birthday;
        private String bio;
        /**
         * These amount-like values are kept as text, so any sum or comparison needs parsing first.
         * For example, new BigDecimal(getMoney()) throws NumberFormatException on non-numeric text
         * and NullPointerException while money is unset.
         */
        private String money;
        private String wabi;
        private String score;
        /**
         * Nothing links successions to maxsuccessions; setSuccessions accepts a value larger than
         * the stored maximum without adjusting either field.
         */
        private Integer successions;
        private Integer maxsuccessions;
        /**
         * These time fields are raw Integer values with no unit or conversion applied here;
         * getters return them unchanged, and the largest value they can hold is 2147483647.
         */
        private Integer prevtime;
        private Integer logintime;
        private String loginip;
        private Integer loginfailure;
        private Integer jointime;
        private String joinip;
        private Integer createtime;
        private Integer updatetime;
        /**
         * status is a String while state is an Integer; they are independent fields and neither
         * setter changes the other.
         */
        private String status;
        private Integer state;
        private String verification;
        /**
         * token and access_token are two separate fields, so setToken leaves access_token
         * unchanged and setAccessToken leaves token unchanged.
         */
        private String token;
        /**
         * The follower counts carry no lower bound; a setter stores a negative or null value as
         * given.
         */
        private Integer fans_num;
        private Integer follow_num;
        private Integer verifystatus;
        private String openid;
        private String openheader;
        private String openname;
        /**
         * unique_id and id are distinct Integer fields; getUniqueId never falls back to id when
         * unique_id is null.
         */
        private Integer unique_id;
        private Integer age;
        /**
         * age is an Integer but height and weight are Strings, so numeric use of height or weight
         * needs parsing and a null check first.
         */
        private String height;
        private String weight;
        private String wechat;
        private String work;
        private String city;
        private String wechat_code;
        /**
         * lng and lat are Strings; Double.parseDouble(getLat()) throws NullPointerException while
         * lat is unset and NumberFormatException on non-numeric text.
         */
        private String lng;
        private String lat;
        private Integer matchmaker_level;
        private String my_tag;
        private String my_voice;
        private String access_token;
        private String qq;
        /**
         * The nested objects are stored by reference. Each setter keeps the passed object and each
         * getter returns that same object, so a change made through either side is seen by both.
         */
        private OnRoomBean on_room;
        private Integer allow_room;
        private MyRoomBean my_room;
        private HeaderPropBean header_prop;
        private Integer is_beauty;
        private Integer is_follow;
        private Integer is_open_box;
        private Integer is_hide;
        private Integer is_makeblind;
        private String video_price;
        private String voice_second;
        /**
         * photo_lock is a primitive int, so it cannot be null and an unset value reads the same as
         * an explicit 0.
         */
        private int photo_lock;
        private String photo_price;
        private Integer visit_num;
        private Integer is_good_unique;
        private Integer company_value;
        /**
         * blindbox_id is a String while most other ids in this class are Integer, so comparing it
         * with those ids needs a conversion.
         */
        private String blindbox_id;
        private String charm_exp;
        private String charm_name;
        private String charm_image;
        private String wealth_exp;
        private String wealth_name;
        private String wealth_image;
        /**
         * The level fields are Integer, while charm_exp, charm_name, wealth_exp and wealth_name
         * are Strings. No code here derives a level from an exp value or keeps the two in step.
         */
        private Integer vip_level;
        private Integer is_verify_video;
        /**
         * Like photo_lock, is_unlock_photo is a primitive int: it defaults to 0 and
         * getIsUnlockPhoto can never return null.
         */
        private int is_unlock_photo;
        private String voice_price;
        private String dream_tag;
        private Integer is_skill;
        private Integer is_anchor;
        private Integer is_forbid;
        private String bubble_prop;
        private String truename;
        private String idcard;
        private String position_city;
        /**
         * receive_message is a nullable Integer, so null (never set) and 0 are distinct states a
         * caller has to handle separately.
         */
        private Integer receive_message;
        private String resident_city;
        /**
         * These three easemob_ credentials are independent Strings with their own accessors;
         * setting username, nickname or password above does not fill them.
         */
        private String easemob_username;
        private String easemob_password;
        private String easemob_nickname;
        private String constellation;
        private String channel;
        private String platform;
        private Integer wealth_level;
        private Integer charm_level;
        /**
         * room_online_status is null until setRoomOnlineStatus runs, even when on_room or my_room
         * is set; no code here derives one from the others.
         */
        private RoomOnlineStatusDTO room_online_status;
        private Integer on_address;

        /**
         * Getters and setters below are interleaved in no field order, so look up an accessor by
         * name rather than by position.
         */
        public Integer getGuildId() {
            return guild_id;
        }

        public String getToken() {
            return token;
        }

        public void setIsAnchor(Integer is_anchor) {
            this.is_anchor = is_anchor;
        }

        public void setVerification(String verification) {
            this.verification = verification;
        }

        public HeaderPropBean getHeaderProp() {
            return header_prop;
        }

        public String getTruename() {
            return truename;
        }

        public void setIsBeauty(Integer is_beauty) {
            this.is_beauty = is_beauty;
        }

        public void setVerifystatus(Integer verifystatus) {
            this.verifystatus = verifystatus;
        }

        public String getHeight() {
            return height;
        }

        public Integer getUniqueId() {
            return unique_id;
        }

        public void setIsFollow(Integer is_follow) {
            this.is_follow = is_follow;
        }

        public void setVideoPrice(String video_price) {
            this.video_price = video_price;
        }

        /**
         * Returns the boxed id, which is null on a Bean that was never filled; check for null
         * before unboxing.
         */
        public Integer getId() {
            return id;
        }

        public Integer getUpdatetime() {
            return updatetime;
        }

        public void setIsForbid(Integer is_forbid) {
            this.is_forbid = is_forbid;
        }

        public void setVipLevel(Integer vip_level) {
            this.vip_level = vip_level;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getUsername() {
            return username;
        }

        public void setIsGoodUnique(Integer is_good_unique) {
            this.is_good_unique = is_good_unique;
        }

        public void setVisitNum(Integer visit_num) {
            this.visit_num = visit_num;
        }

        public Integer getIsAnchor() {
            return is_anchor;
        }

        public String getVerification() {
            return verification;
        }

        public void setIsHide(Integer is_hide) {
            this.is_hide = is_hide;
        }

        public void setVoicePrice(String voice_price) {
            this.voice_price = voice_price;
        }

        public Integer getIsBeauty() {
            return is_beauty;
        }

        public Integer getVerifystatus() {
            return verifystatus;
        }

        public void setIsMakeblind(Integer is_makeblind) {
            this.is_makeblind = is_makeblind;
        }

        public void setVoiceSecond(String voice_second) {
            this.voice_second = voice_second;
        }

        public Integer getIsFollow() {
            return is_follow;
        }

        public String getVideoPrice() {
            return video_price;
        }

        public void setIsOpenBox(Integer is_open_box) {
            this.is_open_box = is_open_box;
        }

        public void setWabi(String wabi) {
            this.wabi = wabi;
        }

        public Integer getIsForbid() {
            return is_forbid;
        }

        public Integer getVipLevel() {
            return vip_level;
        }

        public void setIsSkill(Integer is_skill) {
            this.is_skill = is_skill;
        }

        public void setWealthExp(String wealth_exp) {
            this.wealth_exp = wealth_exp;
        }

        public Integer getIsGoodUnique() {
            return is_good_unique;
        }

        public Integer getVisitNum() {
            return visit_num;
        }

        /**
         * Takes a primitive int, so passing an Integer that holds null unboxes it at the call and
         * throws NullPointerException before this method runs.
         */
        public void setIsUnlockPhoto(int is_unlock_photo) {
            this.is_unlock_photo = is_unlock_photo;
        }

        public void setWealthImage(String wealth_image) {
            this.wealth_image = wealth_image;
        }

        public Integer getIsHide() {
            return is_hide;
        }

        public String getVoicePrice() {
            return voice_price;
        }

        public void setIsVerifyVideo(Integer is_verify_video) {
            this.is_verify_video = is_verify_video;
        }

        public void setWealthLevel(Integer wealth_level) {
            this.wealth_level = wealth_level;
        }

        public Integer getIsMakeblind() {
            return is_makeblind;
        }

        public String getVoiceSecond() {
            return voice_second;
        }

        public void setJoinip(String joinip) {
            this.joinip = joinip;
        }

        public void setWealthName(String wealth_name) {
            this.wealth_name = wealth_name;
        }

        public Integer getIsOpenBox() {
            return is_open_box;
        }

        public String getWabi() {
            return wabi;
        }

        public void setJointime(Integer jointime) {
            this.jointime = jointime;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public Integer getIsSkill() {
            return is_skill;
        }

        public String getWealthExp() {
            return wealth_exp;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setWechatCode(String wechat_code) {
            this.wechat_code = wechat_code;
        }

        /**
         * Returns a primitive int, so the result is 0, never null, when the field was never set.
         */
        public int getIsUnlockPhoto() {
            return is_unlock_photo;
        }

        public String getWealthImage() {
            return wealth_image;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public Integer getIsVerifyVideo() {
            return is_verify_video;
        }

        public Integer getWealthLevel() {
            return wealth_level;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setWork(String work) {
            this.work = work;
        }

        public String getJoinip() {
            return joinip;
        }

        public String getWealthName() {
            return wealth_name;
        }

        public void setLoginfailure(Integer loginfailure) {
            this.loginfailure = loginfailure;
        }

        public Integer getJointime() {
            return jointime;
        }

        public String getWechat() {
            return wechat;
        }

        public void setLoginip(String loginip) {
            this.loginip = loginip;
        }

        public String getLat() {
            return lat;
        }

        public String getWechatCode() {
            return wechat_code;
        }

        public void setLogintime(Integer logintime) {
            this.logintime = logintime;
        }

        public Integer getLevel() {
            return level;
        }

        public String getWeight() {
            return weight;
        }

        public void setMatchmakerLevel(Integer matchmaker_level) {
            this.matchmaker_level = matchmaker_level;
        }

        public String getLng() {
            return lng;
        }

        public String getWork() {
            return work;
        }

        public void setMaxsuccessions(Integer maxsuccessions) {
            this.maxsuccessions = maxsuccessions;
        }

        public Integer getLoginfailure() {
            return loginfailure;
        }

        public void setAccessToken(String access_token) {
            this.access_token = access_token;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getLoginip() {
            return loginip;
        }

        public void setAge(Integer age) {
            this.age = age;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public Integer getLogintime() {
            return logintime;
        }

        public void setAllowRoom(Integer allow_room) {
            this.allow_room = allow_room;
        }

        /**
         * Keeps the given reference without copying it; passing null clears my_room.
         */
        public void setMyRoom(MyRoomBean my_room) {
            this.my_room = my_room;
        }

        public Integer getMatchmakerLevel() {
            return matchmaker_level;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setMyTag(String my_tag) {
            this.my_tag = my_tag;
        }

        public Integer getMaxsuccessions() {
            return maxsuccessions;
        }

        public void setBio(String bio) {
            this.bio = bio;
        }

        public void setMyVoice(String my_voice) {
            this.my_voice = my_voice;
        }

        public String getAccessToken() {
            return access_token;
        }

        public String getMobile() {
            return mobile;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public Integer getAge() {
            return age;
        }

        public String getMoney() {
            return money;
        }

        public void setBlindboxId(String blindbox_id) {
            this.blindbox_id = blindbox_id;
        }

        public void setOnAddress(Integer on_address) {
            this.on_address = on_address;
        }

        public Integer getAllowRoom() {
            return allow_room;
        }

        /**
         * Returns the stored MyRoomBean or null, so a chain such as getMyRoom().getRoomName()
         * throws NullPointerException unless my_room was set.
         */
        public MyRoomBean getMyRoom() {
            return my_room;
        }

        public void setBubbleProp(String bubble_prop) {
            this.bubble_prop = bubble_prop;
        }

        /**
         * Stores the given OnRoomBean by reference; a later change to that object shows up through
         * getOnRoom.
         */
        public void setOnRoom(OnRoomBean on_room) {
            this.on_room = on_room;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMyTag() {
            return my_tag;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setOpenheader(String openheader) {
            this.openheader = openheader;
        }

        public String getBio() {
            return bio;
        }

        public String getMyVoice() {
            return my_voice;
        }

        public void setCharmExp(String charm_exp) {
            this.charm_exp = charm_exp;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getNickname() {
            return nickname;
        }

        public void setCharmImage(String charm_image) {
            this.charm_image = charm_image;
        }

        public void setOpenname(String openname) {
            this.openname = openname;
        }

        public String getBlindboxId() {
            return blindbox_id;
        }

        public Integer getOnAddress() {
            return on_address;
        }

        public void setCharmLevel(Integer charm_level) {
            this.charm_level = charm_level;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getBubbleProp() {
            return bubble_prop;
        }

        /**
         * May return null, the same as getMyRoom; check before reading room fields.
         */
        public OnRoomBean getOnRoom() {
            return on_room;
        }

        public void setCharmName(String charm_name) {
            this.charm_name = charm_name;
        }

        /**
         * Takes an int, so a null Integer argument throws NullPointerException at unboxing, and
         * photo_lock cannot be reset to an unset state.
         */
        public void setPhotoLock(int photo_lock) {
            this.photo_lock = photo_lock;
        }

        public String getChannel() {
            return channel;
        }

        public String getOpenheader() {
            return openheader;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setPhotoPrice(String photo_price) {
            this.photo_price = photo_price;
        }

        public String getCharmExp() {
            return charm_exp;
        }

        public String getOpenid() {
            return openid;
        }

        public void setCompanyValue(Integer company_value) {
            this.company_value = company_value;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getCharmImage() {
            return charm_image;
        }

        public String getOpenname() {
            return openname;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public void setPositionCity(String position_city) {
            this.position_city = position_city;
        }

        public Integer getCharmLevel() {
            return charm_level;
        }

        /**
         * Returns the stored text unchanged, or null if setPassword was never called.
         */
        public String getPassword() {
            return password;
        }

        public void setCreatetime(Integer createtime) {
            this.createtime = createtime;
        }

        public void setPrevtime(Integer prevtime) {
            this.prevtime = prevtime;
        }

        public String getCharmName() {
            return charm_name;
        }

        public int getPhotoLock() {
            return photo_lock;
        }

        public void setDreamTag(String dream_tag) {
            this.dream_tag = dream_tag;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getCity() {
            return city;
        }

        public String getPhotoPrice() {
            return photo_price;
        }

        public void setEasemobNickname(String easemob_nickname) {
            this.easemob_nickname = easemob_nickname;
        }

        public void setReceiveMessage(Integer receive_message) {
            this.receive_message = receive_message;
        }

        public Integer getCompanyValue() {
            return company_value;
        }

        public String getPlatform() {
            return platform;
        }

        public void setEasemobPassword(String easemob_password) {
            this.easemob_password = easemob_password;
        }

        public void setResidentCity(String resident_city) {
            this.resident_city = resident_city;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getPositionCity() {
            return position_city;
        }

        public void setEasemobUsername(String easemob_username) {
            this.easemob_username = easemob_username;
        }

        /**
         * Keeps the given object by reference; passing null clears the online status.
         */
        public void setRoomOnlineStatus(RoomOnlineStatusDTO room_online_status) {
            this.room_online_status = room_online_status;
        }

        public Integer getCreatetime() {
            return createtime;
        }

        public Integer getPrevtime() {
            return prevtime;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public String getDreamTag() {
            return dream_tag;
        }

        public String getQq() {
            return qq;
        }

        public void setFansNum(Integer fans_num) {
            this.fans_num = fans_num;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getEasemobNickname() {
            return easemob_nickname;
        }

        public Integer getReceiveMessage() {
            return receive_message;
        }

        public void setFollowNum(Integer follow_num) {
            this.follow_num = follow_num;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public String getEasemobPassword() {
            return easemob_password;
        }

        public String getResidentCity() {
            return resident_city;
        }

        public void setGender(Integer gender) {
            this.gender = gender;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getEasemobUsername() {
            return easemob_username;
        }

        /**
         * Returns null until setRoomOnlineStatus has been called; callers reading the nested flags
         * must check for null first.
         */
        public RoomOnlineStatusDTO getRoomOnlineStatus() {
            return room_online_status;
        }

        public void setGroupId(Integer group_id) {
            this.group_id = group_id;
        }

        public void setSuccessions(Integer successions) {
            this.successions = successions;
        }

        public String getEmail() {
            return email;
        }

        public String getSalt() {
            return salt;
        }

        public void setGuildId(Integer guild_id) {
            this.guild_id = guild_id;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public Integer getFansNum() {
            return fans_num;
        }

        public String getScore() {
            return score;
        }

        /**
         * Stores the HeaderPropBean reference; its fields use int, so values read through it are 0
         * rather than null when unset.
         */
        public void setHeaderProp(HeaderPropBean header_prop) {
            this.header_prop = header_prop;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public Integer getFollowNum() {
            return follow_num;
        }

        public Integer getState() {
            return state;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setUniqueId(Integer unique_id) {
            this.unique_id = unique_id;
        }

        public Integer getGender() {
            return gender;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Sets only id; unique_id and the id fields inside the nested room beans are untouched.
         */
        public void setId(Integer id) {
            this.id = id;
        }

        public void setUpdatetime(Integer updatetime) {
            this.updatetime = updatetime;
        }

        public Integer getGroupId() {
            return group_id;
        }

        public Integer getSuccessions() {
            return successions;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * A static nested class, so it can be created without a Bean instance. It declares the
         * same fields as MyRoomBean but is a distinct type, so an OnRoomBean cannot be passed to
         * setMyRoom or the reverse.
         */
        public static class OnRoomBean {

            private Integer id;
            /**
             * user_id here is an Integer while UserInfoApi.setUserId takes a String. Converting
             * with String.valueOf(room.getUserId()) yields "7" for 7, but "null" when the field is
             * unset.
             */
            private Integer user_id;
            private Integer room_unique_id;
            private String room_name;
            private String room_image;
            /**
             * is_live is a nullable Integer; a null value and 0 are distinct, and nothing here
             * maps one to the other.
             */
            private Integer is_live;

            public Integer getId() {
                return id;
            }

            public Integer getIsLive() {
                return is_live;
            }

            public String getRoomImage() {
                return room_image;
            }

            public String getRoomName() {
                return room_name;
            }

            public Integer getRoomUniqueId() {
                return room_unique_id;
            }

            public Integer getUserId() {
                return user_id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setIsLive(Integer is_live) {
                this.is_live = is_live;
            }

            public void setRoomImage(String room_image) {
                this.room_image = room_image;
            }

            public void setRoomName(String room_name) {
                this.room_name = room_name;
            }

            public void setRoomUniqueId(Integer room_unique_id) {
                this.room_unique_id = room_unique_id;
            }

            public void setUserId(Integer user_id) {
                this.user_id = user_id;
            }
        }

        /**
         * Has the same fields and accessors as OnRoomBean but is a separate type, so changing one
         * class does not change the other, and code handling both must be updated twice.
         */
        public static class MyRoomBean {

            private Integer id;
            private Integer user_id;
            private Integer room_unique_id;
            private String room_name;
            private String room_image;
            private Integer is_live;

            public Integer getId() {
                return id;
            }

            public Integer getIsLive() {
                return is_live;
            }

            public String getRoomImage() {
                return room_image;
            }

            public String getRoomName() {
                return room_name;
            }

            public Integer getRoomUniqueId() {
                return room_unique_id;
            }

            public Integer getUserId() {
                return user_id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setIsLive(Integer is_live) {
                this.is_live = is_live;
            }

            public void setRoomImage(String room_image) {
                this.room_image = room_image;
            }

            public void setRoomName(String room_name) {
                this.room_name = room_name;
            }

            public void setRoomUniqueId(Integer room_unique_id) {
                this.room_unique_id = room_unique_id;
            }

            public void setUserId(Integer user_id) {
                this.user_id = user_id;
            }
        }


        /**
         * Holds four independent nullable Integer fields; nothing keeps is_onroom consistent with
         * room_id or is_online, so any combination, including all null, can be stored.
         */
        public static class RoomOnlineStatusDTO {

            private Integer is_onphone;
            private Integer is_onroom;
            /**
             * room_id is an Integer, the same type as room_unique_id in the room beans, but no
             * code here relates the two values.
             */
            private Integer room_id;
            private Integer is_online;

            public Integer getIsOnline() {
                return is_online;
            }

            public Integer getIsOnphone() {
                return is_onphone;
            }

            public Integer getIsOnroom() {
                return is_onroom;
            }

            public Integer getRoomId() {
                return room_id;
            }

            public void setIsOnline(Integer is_online) {
                this.is_online = is_online;
            }

            public void setIsOnphone(Integer is_onphone) {
                this.is_onphone = is_onphone;
            }

            public void setIsOnroom(Integer is_onroom) {
                this.is_onroom = is_onroom;
            }

            public void setRoomId(Integer room_id) {
                this.room_id = room_id;
            }
        }

        /**
         * Unlike Bean, its numeric fields are primitive int, so a fresh instance reads 0 for id,
         * prop_type, state and createtime and can never return null for them.
         */
        public static class HeaderPropBean {

            private int id;
            private String prop_name;
            /**
             * prop_price is text, so pricing arithmetic needs parsing first, as with the amount
             * fields in Bean.
             */
            private String prop_price;
            private int prop_type;
            private String prop_image;
            private String prop_thumbimage;
            private int state;
            /**
             * createtime here is a primitive int while Bean.createtime is an Integer. Copying
             * Bean's value into setCreatetime throws NullPointerException when that value is null.
             */
            private int createtime;

            public int getCreatetime() {
                return createtime;
            }

            public int getId() {
                return id;
            }

            public String getPropImage() {
                return prop_image;
            }

            public String getPropName() {
                return prop_name;
            }

            public String getPropPrice() {
                return prop_price;
            }

            public String getPropThumbimage() {
                return prop_thumbimage;
            }

            public int getPropType() {
                return prop_type;
            }

            public int getState() {
                return state;
            }

            /**
             * Takes an int, so a null Integer argument fails with NullPointerException at the
             * call.
             */
            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPropImage(String prop_image) {
                this.prop_image = prop_image;
            }

            public void setPropName(String prop_name) {
                this.prop_name = prop_name;
            }

            public void setPropPrice(String prop_price) {
                this.prop_price = prop_price;
            }

            public void setPropThumbimage(String prop_thumbimage) {
                this.prop_thumbimage = prop_thumbimage;
            }

            public void setPropType(int prop_type) {
                this.prop_type = prop_type;
            }

            /**
             * Takes an int while Bean.setState takes an Integer. Passing bean.getState() here
             * throws NullPointerException if Bean's state is unset.
             */
            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
