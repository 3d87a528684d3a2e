/*
 * Describes one room-info request. A VoiceRoomInfoApi instance carries a room_id set through a
 * chaining setter, and i returns the fixed path "room/get_roominfo". The nested Bean is a plain
 * mutable holder for one room's attributes, with one getter and one setter per field and no
 * validation, defaults or derived values. The request object and the Bean share no state, and
 * nothing in this file links a Bean to the room_id that was set.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class VoiceRoomInfoApi implements IRequestApi {
    private String room_id;

    /**
     * Stores the value exactly as given, null or an empty string included, and returns this same
     * instance so calls can chain, e.g. new VoiceRoomInfoApi().setRoomId("42").
     */
    public VoiceRoomInfoApi setRoomId(String room_id) {
        this.room_id = room_id;
        return this;
    }

    /**
     * Returns the same constant path on every call. It does not read room_id, so calling setRoomId
     * before or after i does not change the result.
     */
    @Override
    public String i() {
        return "room/get_roominfo";
    }

    /**
     * Every field is a boxed number, String or Object, so each one starts as null and stays null
     * until its setter runs. Accessor names are camelCase while field names stay snake_case, so
     * renaming an accessor leaves the field name unchanged.
     */
    public static final class Bean {
        private Integer id;
        private String room_name;
        private String room_image;
        private String room_background_url;
        private String background_image;
        private String background_name;
        private Integer room_background_id;
        /**
         * room_password is an Integer here, but VoiceRoomManageApi.setRoomPassword takes a String,
         * so moving the value across needs a conversion. String.valueOf(1234) gives "1234", but
         * String.valueOf on a null Integer gives the four-letter text "null", not a null
         * reference.
         */
        private Integer room_password;
        private Integer room_screen_information;
        private String room_notice;
        private String room_tag;
        private Integer room_boss_wheat;
        private Integer room_type_id;
        private String room_type_name;
        private Integer guild_id;
        private Integer background_id;
        private Integer open_time;
        private Integer last_open_time;
        private Integer is_ban;
        private Integer is_guild;
        private Integer is_lianmai;
        private Integer state;
        private Integer room_unique_id;
        private Integer is_live;
        private Integer is_recommend;
        /**
         * recommend_image is typed Object, unlike the String used for the same name in
         * VoiceRoomListApi.Bean.VoiceRoomData, so a reader must check its runtime type with
         * instanceof before casting.
         */
        private Object recommend_image;
        private Integer room_sort;
        /**
         * room_hot is the only Long field and can hold values above Integer.MAX_VALUE
         * (2147483647). Narrowing it with intValue() would wrap such values.
         */
        private Long room_hot;
        private Integer room_heart_rate;
        private Integer user_id;
        /**
         * room_amount is text rather than a number, so any arithmetic needs it parsed first, and
         * parsing fails on null or non-numeric content.
         */
        private String room_amount;
        private String type_ico;
        private Integer createtime;

        /**
         * Getters return the stored reference unchanged. Because the fields are boxed, assigning a
         * result to a primitive, e.g. int id = bean.getId(), throws NullPointerException while the
         * field is still null.
         */
        public Integer getId() {
            return id;
        }

        public String getRoomName() {
            return room_name;
        }

        public String getRoomImage() {
            return room_image;
        }

        public String getRoomBackgroundUrl() {
            return room_background_url;
        }

        public String getBackgroundImage() {
            return background_image;
        }

        public String getBackgroundName() {
            return background_name;
        }

        public Integer getRoomBackgroundId() {
            return room_background_id;
        }

        public Integer getRoomPassword() {
            return room_password;
        }

        public Integer getRoomScreenInformation() {
            return room_screen_information;
        }

        public String getRoomNotice() {
            return room_notice;
        }

        public String getRoomTag() {
            return room_tag;
        }

        public Integer getRoomBossWheat() {
            return room_boss_wheat;
        }

        public Integer getRoomTypeId() {
            return room_type_id;
        }

        public String getRoomTypeName() {
            return room_type_name;
        }

        public Integer getGuildId() {
            return guild_id;
        }

        public Integer getBackgroundId() {
            return background_id;
        }

        public Integer getOpenTime() {
            return open_time;
        }

        public Integer getLastOpenTime() {
            return last_open_time;
        }

        public Integer getIsBan() {
            return is_ban;
        }

        public Integer getIsGuild() {
            return is_guild;
        }

        public Integer getIsLianmai() {
            return is_lianmai;
        }

        public Integer getState() {
            return state;
        }

        public Integer getRoomUniqueId() {
            return room_unique_id;
        }

        public Integer getIsLive() {
            return is_live;
        }

        public Integer getIsRecommend() {
            return is_recommend;
        }

        public Object getRecommendImage() {
            return recommend_image;
        }

        public Integer getRoomSort() {
            return room_sort;
        }

        public Long getRoomHot() {
            return room_hot;
        }

        public Integer getRoomHeartRate() {
            return room_heart_rate;
        }

        public Integer getUserId() {
            return user_id;
        }

        public String getRoomAmount() {
            return room_amount;
        }

        public String getTypeIco() {
            return type_ico;
        }

        public Integer getCreatetime() {
            return createtime;
        }

        /**
         * Setters accept any value, null included, and overwrite the field with no range or format
         * check, so the matching getter returns exactly what was last stored.
         */
        public void setId(Integer id) {
            this.id = id;
        }

        public void setRoomName(String room_name) {
            this.room_name = room_name;
        }

        public void setRoomImage(String room_image) {
            this.room_image = room_image;
        }

        public void setRoomBackgroundUrl(String room_background_url) {
            this.room_background_url = room_background_url;
        }

        public void setBackgroundImage(String background_image) {
            this.background_image = background_image;
        }

        public void setBackgroundName(String background_name) {
            this.background_name = background_name;
        }

        public void setRoomBackgroundId(Integer room_background_id) {
            this.room_background_id = room_background_id;
        }

        public void setRoomPassword(Integer room_password) {
            this.room_password = room_password;
        }

        public void setRoomScreenInformation(Integer room_screen_information) {
            this.room_screen_information = room_screen_information;
        }

        public void setRoomNotice(String room_notice) {
            this.room_notice = room_notice;
        }

        public void setRoomTag(String room_tag) {
            this.room_tag = room_tag;
        }

        public void setRoomBossWheat(Integer room_boss_wheat) {
            this.room_boss_wheat = room_boss_wheat;
        }

        public void setRoomTypeId(Integer room_type_id) {
            this.room_type_id = room_type_id;
        }

        public void setRoomTypeName(String room_type_name) {
            this.room_type_name = room_type_name;
        }

        public void setGuildId(Integer guild_id) {
            this.guild_id = guild_id;
        }

        public void setBackgroundId(Integer background_id) {
            this.background_id = background_id;
        }

        public void setOpenTime(Integer open_time) {
            this.open_time = open_time;
        }

        public void setLastOpenTime(Integer last_open_time) {
            this.last_open_time = last_open_time;
        }

        public void setIsBan(Integer is_ban) {
            this.is_ban = is_ban;
        }

        public void setIsGuild(Integer is_guild) {
            this.is_guild = is_guild;
        }

        public void setIsLianmai(Integer is_lianmai) {
            this.is_lianmai = is_lianmai;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public void setRoomUniqueId(Integer room_unique_id) {
            this.room_unique_id = room_unique_id;
        }

        public void setIsLive(Integer is_live) {
            this.is_live = is_live;
        }

        public void setIsRecommend(Integer is_recommend) {
            this.is_recommend = is_recommend;
        }

        public void setRecommendImage(Object recommend_image) {
            this.recommend_image = recommend_image;
        }

        public void setRoomSort(Integer room_sort) {
            this.room_sort = room_sort;
        }

        public void setRoomHot(Long room_hot) {
            this.room_hot = room_hot;
        }

        public void setRoomHeartRate(Integer room_heart_rate) {
            this.room_heart_rate = room_heart_rate;
        }

        public void setUserId(Integer user_id) {
            this.user_id = user_id;
        }

        public void setRoomAmount(String room_amount) {
            this.room_amount = room_amount;
        }

        public void setTypeIco(String type_ico) {
            this.type_ico = type_ico;
        }

        public void setCreatetime(Integer createtime) {
            this.createtime = createtime;
        }
    }
}
