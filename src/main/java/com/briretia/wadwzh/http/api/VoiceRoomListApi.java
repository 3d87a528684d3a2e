/*
 * Builds a paged room-list request: three chaining setters store list_rows, page and type_nav, and
 * i returns the constant path "frontindex/room_list". The nested Bean holds one page of results
 * plus paging counters. Its data list holds VoiceRoomData entries, each a mutable per-room record.
 * Every accessor in both nested classes only reads or writes one field, with no validation or
 * copying.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public class VoiceRoomListApi implements IRequestApi {
    /**
     * All three parameters are Strings, so numeric values must be turned into text first, e.g.
     * setPage(String.valueOf(2)) stores "2". Any parameter that is never set stays null.
     */
    private String list_rows;
    private String page;
    private String type_nav;

    /**
     * Each setter returns this, so calls chain in any order, e.g. new
     * VoiceRoomListApi().setPage("1").setListRows("20"). A repeated call replaces the earlier
     * value.
     */
    public VoiceRoomListApi setListRows(String list_rows) {
        this.list_rows = list_rows;
        return this;
    }

    public VoiceRoomListApi setPage(String page) {
        this.page = page;
        return this;
    }

    public VoiceRoomListApi setTypeNav(String type_nav) {
        this.type_nav = type_nav;
        return this;
    }

    /**
     * Returns the same path whatever page, list_rows or type_nav hold.
     */
    @Override
    public String i() {
        return "frontindex/room_list";
    }

    /**
     * Paging envelope. current_page, last_page and total are Integer and may be null, while
     * per_page alone is a String.
     */
    public final static class Bean
    {
        private Integer current_page;
        private List<VoiceRoomData> data;
        private Integer last_page;
        /**
         * Because per_page is text, comparing it with the Integer counters needs Integer.parseInt.
         * For example, parseInt("20") gives 20, while parseInt throws NumberFormatException on
         * null or on non-digit text such as "20.0".
         */
        private String per_page;
        private Integer total;

        public Integer getCurrentPage() {
            return current_page;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing elements
         * through the result changes this Bean. It returns null when setData was never called.
         */
        public List<VoiceRoomData> getData() {
            return data;
        }

        public Integer getLastPage() {
            return last_page;
        }

        public String getPerPage() {
            return per_page;
        }

        public Integer getTotal() {
            return total;
        }

        public void setCurrentPage(Integer current_page) {
            this.current_page = current_page;
        }

        public void setData(List<VoiceRoomData> data) {
            this.data = data;
        }

        public void setLastPage(Integer last_page) {
            this.last_page = last_page;
        }

        public void setPerPage(String per_page) {
            this.per_page = per_page;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * Per-room record that repeats most names of VoiceRoomInfoApi.Bean but not all of its
         * types. Here room_notice and last_open_time are Object, recommend_image is a String,
         * is_lianmai is absent, and userlist and on_people_num are extra. Converting between the
         * two classes therefore needs field-by-field copying and casts.
         */
        public static class VoiceRoomData
        {
            private Integer id;
            private String room_name;
            private String room_image;
            private String room_background_url;
            private String background_image;
            private String background_name;
            private Integer room_background_id;
            private Integer room_password;
            private Integer room_screen_information;
            /**
             * room_notice is typed Object, so code that expects text must check instanceof String
             * before casting, or a ClassCastException follows.
             */
            private Object room_notice;
            private String room_tag;
            private Integer room_boss_wheat;
            private Integer room_type_id;
            private String room_type_name;
            private Integer guild_id;
            private Integer background_id;
            private Integer open_time;
            /**
             * last_open_time is Object even though open_time beside it is Integer. A cast to
             * Integer fails if the stored value has another type.
             */
            private Object last_open_time;
            private Integer is_ban;
            private Integer is_guild;
            private Integer state;
            private Integer room_unique_id;
            private Integer is_live;
            private Integer is_recommend;
            private String recommend_image;
            private Integer room_sort;
            private Long room_hot;
            private Integer room_heart_rate;
            private Integer user_id;
            private String room_amount;
            private String type_ico;
            private Integer createtime;
            /**
             * userlist is null until setUserlist runs, so an empty list and a missing list are
             * different states that a reader has to handle separately.
             */
            private List<String> userlist;
            /**
             * on_people_num is a primitive int, the only non-boxed field in this class, so it
             * starts at 0 and can never be null. A count of 0 cannot be told apart from a value
             * that was never set.
             */
            private int on_people_num;

            /**
             * Getters and setters are interleaved in no fixed order. Each one only reads or writes
             * its own field, so reordering them has no effect.
             */
            public String getRoomTag() {
                return room_tag;
            }

            public Integer getRoomTypeId() {
                return room_type_id;
            }

            public String getRoomTypeName() {
                return room_type_name;
            }

            public Integer getRoomUniqueId() {
                return room_unique_id;
            }

            public Integer getState() {
                return state;
            }

            public String getTypeIco() {
                return type_ico;
            }

            public Integer getUserId() {
                return user_id;
            }

            /**
             * Returns the stored list reference, not a copy, so changes made through it are seen
             * by every other holder of this record.
             */
            public List<String> getUserlist() {
                return userlist;
            }

            public void setBackgroundId(Integer background_id) {
                this.background_id = background_id;
            }

            public void setBackgroundImage(String background_image) {
                this.background_image = background_image;
            }

            public void setBackgroundName(String background_name) {
                this.background_name = background_name;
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
             * Takes Object, matching the field, so any type can be stored and getLastOpenTime
             * returns it unchanged.
             */
            public void setLastOpenTime(Object last_open_time) {
                this.last_open_time = last_open_time;
            }

            public void setOnPeopleNum(int on_people_num) {
                this.on_people_num = on_people_num;
            }

            public void setOpenTime(Integer open_time) {
                this.open_time = open_time;
            }

            public void setRecommendImage(String recommend_image) {
                this.recommend_image = recommend_image;
            }

            public void setRoomAmount(String room_amount) {
                this.room_amount = room_amount;
            }

            public void setRoomBackgroundId(Integer room_background_id) {
                this.room_background_id = room_background_id;
            }

            public void setRoomBackgroundUrl(String room_background_url) {
                this.room_background_url = room_background_url;
            }

            public void setRoomBossWheat(Integer room_boss_wheat) {
                this.room_boss_wheat = room_boss_wheat;
            }

            public Integer getBackgroundId() {
                return background_id;
            }

            public void setRoomHeartRate(Integer room_heart_rate) {
                this.room_heart_rate = room_heart_rate;
            }

            public String getBackgroundImage() {
                return background_image;
            }

            public void setRoomHot(Long room_hot) {
                this.room_hot = room_hot;
            }

            public String getBackgroundName() {
                return background_name;
            }

            public void setRoomImage(String room_image) {
                this.room_image = room_image;
            }

            public Integer getCreatetime() {
                return createtime;
            }

            public void setRoomName(String room_name) {
                this.room_name = room_name;
            }

            public Integer getGuildId() {
                return guild_id;
            }

            /**
             * Stores any object, text or not, as room_notice. No conversion to String happens
             * here.
             */
            public void setRoomNotice(Object room_notice) {
                this.room_notice = room_notice;
            }

            public Integer getId() {
                return id;
            }

            public void setRoomPassword(Integer room_password) {
                this.room_password = room_password;
            }

            public Integer getIsBan() {
                return is_ban;
            }

            public void setRoomScreenInformation(Integer room_screen_information) {
                this.room_screen_information = room_screen_information;
            }

            public Integer getIsGuild() {
                return is_guild;
            }

            public void setRoomSort(Integer room_sort) {
                this.room_sort = room_sort;
            }

            public Integer getIsLive() {
                return is_live;
            }

            public void setRoomTag(String room_tag) {
                this.room_tag = room_tag;
            }

            public Integer getIsRecommend() {
                return is_recommend;
            }

            public void setRoomTypeId(Integer room_type_id) {
                this.room_type_id = room_type_id;
            }

            public Object getLastOpenTime() {
                return last_open_time;
            }

            public void setRoomTypeName(String room_type_name) {
                this.room_type_name = room_type_name;
            }

            /**
             * Returns 0 when setOnPeopleNum was never called, because an int field defaults to 0.
             */
            public int getOnPeopleNum() {
                return on_people_num;
            }

            public void setRoomUniqueId(Integer room_unique_id) {
                this.room_unique_id = room_unique_id;
            }

            public Integer getOpenTime() {
                return open_time;
            }

            public void setState(Integer state) {
                this.state = state;
            }

            public String getRecommendImage() {
                return recommend_image;
            }

            public void setTypeIco(String type_ico) {
                this.type_ico = type_ico;
            }

            public String getRoomAmount() {
                return room_amount;
            }

            public void setUserId(Integer user_id) {
                this.user_id = user_id;
            }

            public Integer getRoomBackgroundId() {
                return room_background_id;
            }

            public void setUserlist(List<String> userlist) {
                this.userlist = userlist;
            }

            public String getRoomBackgroundUrl() {
                return room_background_url;
            }

            public Integer getRoomBossWheat() {
                return room_boss_wheat;
            }

            public Integer getRoomHeartRate() {
                return room_heart_rate;
            }

            /**
             * room_hot is a Long, so values above Integer.MAX_VALUE (2147483647) fit. Unboxing a
             * null result into a long throws NullPointerException.
             */
            public Long getRoomHot() {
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
        }
    }

}
