/*
 * Request object for the room/build_room path, paired with a Bean for the reply. Four chainable
 * setters fill the request's String fields: image, name, tag and type id. The Bean mirrors a room
 * record with boxed Integer, String and Object fields, each with a plain getter and setter, and
 * nests RoombackgroundDTO for the background entry. Because every numeric field is boxed, an
 * absent value reads as null, and unboxing it into an int throws NullPointerException.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public final class CreateRoomApi implements IRequestApi {

    /**
     * The room type id is sent as a String here but read back as an Integer in Bean.getRoomTypeId,
     * so callers convert between the two.
     */
    private String room_image;
    private String room_name;
    private String room_tag;
    private String room_type_id;

    public CreateRoomApi setRoomImage(String room_image) {
        this.room_image = room_image;
        return this;
    }

    public CreateRoomApi setRoomName(String room_name) {
        this.room_name = room_name;
        return this;
    }

    public CreateRoomApi setRoomTag(String room_tag) {
        this.room_tag = room_tag;
        return this;
    }

    /**
     * Stores the text unchanged; nothing checks that it parses as a number.
     */
    public CreateRoomApi setRoomTypeId(String room_type_id) {
        this.room_type_id = room_type_id;
        return this;
    }

    @Override
    public String i() {
        return "room/build_room";
    }

    /**
     * Static nested, so it can be instantiated without a CreateRoomApi. Getters and setters are
     * interleaved in no fixed order, and each one touches only its own field.
     */
    public final static class Bean {

        /**
         * Held as a boxed Integer with a ceiling of 2147483647, whereas DynamicCommentsApi keeps
         * its createtime as a Long.
         */
        private Integer createtime;
        private Integer guild_id;
        private Integer id;
        private Integer is_ban;
        private Integer is_guild;
        private Integer is_live;
        private Integer is_recommend;
        /**
         * Typed Object, so it accepts a value of any class; callers must check with instanceof
         * before casting, or a ClassCastException follows.
         */
        private Object last_open_time;
        private Integer open_time;
        private Object recommend_image;
        /**
         * Kept as a String rather than a number, so any arithmetic on it needs parsing first.
         */
        private String room_amount;
        private Integer room_background_id;
        private Integer room_boss_wheat;
        private Integer room_heart_rate;
        private Integer room_hot;
        private String room_image;
        private String room_name;
        /**
         * Object, like last_open_time and recommend_image, so the same instanceof check applies
         * before use.
         */
        private Object room_notice;
        private Integer room_password;
        private Integer room_screen_information;
        private Integer room_sort;
        private Integer room_type_id;
        private String room_type_name;
        private Integer room_unique_id;
        /**
         * Nested record for the room background; it is null when absent, so dereference
         * getRoombackground() only after a null check.
         */
        private RoombackgroundDTO roombackground;
        private Integer state;
        private Integer user_id;

        /**
         * Returns the boxed value as is; comparing two results with == checks identity rather than
         * value, so use equals.
         */
        public Integer getUserId() {
            return user_id;
        }

        public void setCreatetime(Integer createtime) {
            this.createtime = createtime;
        }

        public void setGuildId(Integer guild_id) {
            this.guild_id = guild_id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIsBan(Integer is_ban) {
            this.is_ban = is_ban;
        }

        public void setIsGuild(Integer is_guild) {
            this.is_guild = is_guild;
        }

        public void setIsLive(Integer is_live) {
            this.is_live = is_live;
        }

        public void setIsRecommend(Integer is_recommend) {
            this.is_recommend = is_recommend;
        }

        /**
         * Accepts any Object without checking its type.
         */
        public void setLastOpenTime(Object last_open_time) {
            this.last_open_time = last_open_time;
        }

        public void setOpenTime(Integer open_time) {
            this.open_time = open_time;
        }

        public void setRecommendImage(Object recommend_image) {
            this.recommend_image = recommend_image;
        }

        public void setRoomAmount(String room_amount) {
            this.room_amount = room_amount;
        }

        public void setRoomBackgroundId(Integer room_background_id) {
            this.room_background_id = room_background_id;
        }

        public void setRoomBossWheat(Integer room_boss_wheat) {
            this.room_boss_wheat = room_boss_wheat;
        }

        public void setRoomHeartRate(Integer room_heart_rate) {
            this.room_heart_rate = room_heart_rate;
        }

        public void setRoomHot(Integer room_hot) {
            this.room_hot = room_hot;
        }

        public void setRoomImage(String room_image) {
            this.room_image = room_image;
        }

        public void setRoomName(String room_name) {
            this.room_name = room_name;
        }

        public void setRoomNotice(Object room_notice) {
            this.room_notice = room_notice;
        }

        /**
         * Stores the value unchanged; no range or format is enforced.
         */
        public void setRoomPassword(Integer room_password) {
            this.room_password = room_password;
        }

        public void setRoomScreenInformation(Integer room_screen_information) {
            this.room_screen_information = room_screen_information;
        }

        public void setRoomSort(Integer room_sort) {
            this.room_sort = room_sort;
        }

        public void setRoomTypeId(Integer room_type_id) {
            this.room_type_id = room_type_id;
        }

        public void setRoomTypeName(String room_type_name) {
            this.room_type_name = room_type_name;
        }

        public void setRoomUniqueId(Integer room_unique_id) {
            this.room_unique_id = room_unique_id;
        }

        /**
         * Stores the reference itself, so later changes to the passed RoombackgroundDTO show
         * through getRoombackground().
         */
        public void setRoombackground(RoombackgroundDTO roombackground) {
            this.roombackground = roombackground;
        }

        public Integer getCreatetime() {
            return createtime;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public Integer getGuildId() {
            return guild_id;
        }

        public void setUserId(Integer user_id) {
            this.user_id = user_id;
        }

        public Integer getId() {
            return id;
        }

        public Integer getIsBan() {
            return is_ban;
        }

        public Integer getIsGuild() {
            return is_guild;
        }

        public Integer getIsLive() {
            return is_live;
        }

        public Integer getIsRecommend() {
            return is_recommend;
        }

        /**
         * Returns the stored Object with no cast; the caller decides its type.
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

        /**
         * Returns an Integer, while the request side sets the type id as a String.
         */
        public Integer getRoomTypeId() {
            return room_type_id;
        }

        public String getRoomTypeName() {
            return room_type_name;
        }

        public Integer getRoomUniqueId() {
            return room_unique_id;
        }

        /**
         * Returns the same instance that setRoombackground stored, not a copy.
         */
        public RoombackgroundDTO getRoombackground() {
            return roombackground;
        }

        /**
         * The room's state, distinct from the state field inside RoombackgroundDTO.
         */
        public Integer getState() {
            return state;
        }

        /**
         * Static, so it is built independently of any Bean; it holds one background entry with its
         * image, name, id, default switch and state.
         */
        public static class RoombackgroundDTO {
            private String background_image;
            private Integer default_switch;
            private Integer id;
            private String name;
            private Integer state;

            public String getBackgroundImage() {
                return background_image;
            }

            /**
             * Boxed like the other numbers, so unboxing a missing value throws
             * NullPointerException.
             */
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

            public void setBackgroundImage(String background_image) {
                this.background_image = background_image;
            }

            public void setDefaultSwitch(Integer default_switch) {
                this.default_switch = default_switch;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Sets only this DTO's state; the enclosing Bean's state field is separate.
             */
            public void setState(Integer state) {
                this.state = state;
            }
        }
    }
}
