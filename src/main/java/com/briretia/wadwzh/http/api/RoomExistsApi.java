/*
 * Describes a parameterless room lookup request and the Bean that models its reply. Bean is a flat
 * record of thirty fields, each with one getter and one setter that pass the value through
 * unchanged; getters and setters are interleaved in no fixed order, so find a member by name
 * rather than by position. Twenty-one fields are Integer, five are String, three are Object, and
 * one is the nested RoombackgroundDTO.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 房间-查询房间是否存在
 */
public class RoomExistsApi implements IRequestApi {

    @Override
    public String i() {
        return "room/room_exists";
    }

    public static final class Bean {


        /**
         * Integer wrapper, like most numeric fields here: an absent value stays null, and unboxing
         * it into an int (for example int t = bean.getCreatetime()) throws NullPointerException.
         */
        private Integer createtime;
        private Integer guild_id;
        private Integer id;
        private Integer is_allow;
        private Integer is_ban;
        /**
         * Integer like the other is_ fields, so code testing it must handle null as well as
         * numeric values.
         */
        private Integer is_exists;
        private Integer is_guild;
        private Integer is_live;
        private Integer is_recommend;
        /**
         * Typed Object, as are recommend_image and room_notice, so a value of any shape can be
         * stored; callers must check its runtime type before casting.
         */
        private Object last_open_time;
        private Integer open_time;
        private Object recommend_image;
        /**
         * Held as a String, so arithmetic on it needs an explicit parse, which throws
         * NumberFormatException on text that is not a number.
         */
        private String room_amount;
        /**
         * room_background_id and room_background_url are separate from the nested roombackground
         * object; nothing in this class keeps them in step, so setting one leaves the other
         * unchanged.
         */
        private Integer room_background_id;
        private String room_background_url;
        private Integer room_boss_wheat;
        private Integer room_heart_rate;
        private Integer room_hot;
        private String room_image;
        private String room_name;
        private Object room_notice;
        private Integer room_password;
        /**
         * Integer, not String, so a value with leading zeros or letters cannot be stored here.
         */
        private Integer room_screen_information;
        private Integer room_sort;
        private Integer room_type_id;
        private String room_type_name;
        /**
         * Distinct from id; both are Integer and are set independently.
         */
        private Integer room_unique_id;
        /**
         * Nested object that stays null until setRoombackground assigns one; read its fields only
         * after a null check.
         */
        private RoombackgroundDTO roombackground;
        /**
         * Belongs to the room record; RoombackgroundDTO has its own state field with a separate
         * value.
         */
        private Integer state;
        private Integer user_id;

        /**
         * The accessors below follow no grouping: the block opens with the last fields, and the
         * rest alternate between setters and getters.
         */
        public Integer getRoomUniqueId() {
            return room_unique_id;
        }

        public RoombackgroundDTO getRoombackground() {
            return roombackground;
        }

        public Integer getState() {
            return state;
        }

        public Integer getUserId() {
            return user_id;
        }

        public void setCreatetime(Integer createtime) {
            this.createtime = createtime;
        }

        public void setGuildId(Integer guildId) {
            this.guild_id = guildId;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIsAllow(Integer isAllow) {
            this.is_allow = isAllow;
        }

        public void setIsBan(Integer isBan) {
            this.is_ban = isBan;
        }

        public void setIsExists(Integer isExists) {
            this.is_exists = isExists;
        }

        public void setIsGuild(Integer isGuild) {
            this.is_guild = isGuild;
        }

        public void setIsLive(Integer isLive) {
            this.is_live = isLive;
        }

        public void setIsRecommend(Integer isRecommend) {
            this.is_recommend = isRecommend;
        }

        /**
         * Accepts any Object, so a caller can store a value of a different type than the previous
         * one; getLastOpenTime returns it uncast.
         */
        public void setLastOpenTime(Object lastOpenTime) {
            this.last_open_time = lastOpenTime;
        }

        public void setOpenTime(Integer openTime) {
            this.open_time = openTime;
        }

        public void setRecommendImage(Object recommendImage) {
            this.recommend_image = recommendImage;
        }

        public void setRoomAmount(String roomAmount) {
            this.room_amount = roomAmount;
        }

        public void setRoomBackgroundId(Integer roomBackgroundId) {
            this.room_background_id = roomBackgroundId;
        }

        public void setRoomBackgroundUrl(String roomBackgroundUrl) {
            this.room_background_url = roomBackgroundUrl;
        }

        public void setRoomBossWheat(Integer roomBossWheat) {
            this.room_boss_wheat = roomBossWheat;
        }

        public void setRoomHeartRate(Integer roomHeartRate) {
            this.room_heart_rate = roomHeartRate;
        }

        public void setRoomHot(Integer roomHot) {
            this.room_hot = roomHot;
        }

        public void setRoomImage(String roomImage) {
            this.room_image = roomImage;
        }

        public void setRoomName(String roomName) {
            this.room_name = roomName;
        }

        public void setRoomNotice(Object roomNotice) {
            this.room_notice = roomNotice;
        }

        public void setRoomPassword(Integer roomPassword) {
            this.room_password = roomPassword;
        }

        /**
         * Returns the flat URL field, not roombackground's background_image; the two can differ.
         */
        public String getRoomBackgroundUrl() {
            return room_background_url;
        }

        public void setRoomScreenInformation(Integer roomScreenInformation) {
            this.room_screen_information = roomScreenInformation;
        }

        public Integer getCreatetime() {
            return createtime;
        }

        public void setRoomSort(Integer roomSort) {
            this.room_sort = roomSort;
        }

        public Integer getGuildId() {
            return guild_id;
        }

        public void setRoomTypeId(Integer roomTypeId) {
            this.room_type_id = roomTypeId;
        }

        public Integer getId() {
            return id;
        }

        public void setRoomTypeName(String roomTypeName) {
            this.room_type_name = roomTypeName;
        }

        public Integer getIsAllow() {
            return is_allow;
        }

        public void setRoomUniqueId(Integer roomUniqueId) {
            this.room_unique_id = roomUniqueId;
        }

        public Integer getIsBan() {
            return is_ban;
        }

        public void setRoombackground(RoombackgroundDTO roombackground) {
            this.roombackground = roombackground;
        }

        public Integer getIsExists() {
            return is_exists;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public Integer getIsGuild() {
            return is_guild;
        }

        public void setUserId(Integer userId) {
            this.user_id = userId;
        }

        public Integer getIsLive() {
            return is_live;
        }

        public Integer getIsRecommend() {
            return is_recommend;
        }

        /**
         * Returns Object; cast only after an instanceof check, since the stored type is not fixed.
         */
        public Object getLastOpenTime() {
            return last_open_time;
        }

        public Integer getOpenTime() {
            return open_time;
        }

        public Object getRecommendImage() {
            return recommend_image;
        }

        public String getRoomAmount() {
            return room_amount;
        }

        public Integer getRoomBackgroundId() {
            return room_background_id;
        }

        public Integer getRoomBossWheat() {
            return room_boss_wheat;
        }

        public Integer getRoomHeartRate() {
            return room_heart_rate;
        }

        public Integer getRoomHot() {
            return room_hot;
        }

        public String getRoomImage() {
            return room_image;
        }

        public String getRoomName() {
            return room_name;
        }

        public Object getRoomNotice() {
            return room_notice;
        }

        public Integer getRoomPassword() {
            return room_password;
        }

        public Integer getRoomScreenInformation() {
            return room_screen_information;
        }

        public Integer getRoomSort() {
            return room_sort;
        }

        public Integer getRoomTypeId() {
            return room_type_id;
        }

        public String getRoomTypeName() {
            return room_type_name;
        }

        /**
         * Static nested class holding background_image, name, id, default_switch and state, each
         * with a getter and a setter. Its id and state are separate from the Bean's own id and
         * state.
         */
        public static class RoombackgroundDTO {

            private String background_image;
            /**
             * Integer wrapper, so getDefaultSwitch may return null; unboxing that into an int
             * throws NullPointerException.
             */
            private Integer default_switch;
            private Integer id;
            private String name;
            private Integer state;

            public String getBackgroundImage() {
                return background_image;
            }

            public Integer getDefaultSwitch() {
                return default_switch;
            }

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public Integer getState() {
                return state;
            }

            public void setBackgroundImage(String backgroundImage) {
                this.background_image = backgroundImage;
            }

            public void setDefaultSwitch(Integer defaultSwitch) {
                this.default_switch = defaultSwitch;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setState(Integer state) {
                this.state = state;
            }
        }
    }
}
