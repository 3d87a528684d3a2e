/*
 * Pairs a user search request with the shape of its paged reply. The outer class collects a
 * keyword and paging values through setters that each return this, so calls chain, and i() returns
 * the constant "message/search_user". Bean holds one page: the current and last page numbers, the
 * page size, the total, and a list of DataDTO rows. Each row nests a RoomOnlineStatusDTO, so a
 * reply is read as Bean, then getData(), then each row's getRoomOnlineStatus().
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public class SearchUserApi implements IRequestApi {
    /**
     * Each request field stays null until its setter runs; none has a getter, so only reflection
     * can read them from outside.
     */
    private String key_words;
    private String list_rows;
    private String page;

    public SearchUserApi setKeyWords(String key_words) {
        this.key_words = key_words;
        return this;
    }

    public SearchUserApi setListRows(String list_rows) {
        this.list_rows = list_rows;
        return this;
    }

    public SearchUserApi setPage(String page) {
        this.page = page;
        return this;
    }

    @Override
    public String i() {
        return "message/search_user";
    }

    /**
     * Every counter here is a boxed Integer that stays null until set, so unboxing an unset one
     * into an int throws NullPointerException.
     */
    public final static class Bean {

        private Integer current_page;
        private Integer last_page;
        /**
         * per_page is a String while the other counters are Integer, so parse it before
         * arithmetic: current_page 3 with per_page "20" gives an offset of (3 - 1) * 20 = 40 only
         * after Integer.parseInt("20").
         */
        private String per_page;
        private Integer total;
        /**
         * getData() returns this stored list itself rather than a copy, so changes made through it
         * alter this Bean; it is null until setData runs.
         */
        private List<DataDTO> data;

        public Integer getCurrentPage() {
            return current_page;
        }

        public void setCurrentPage(Integer current_page) {
            this.current_page = current_page;
        }

        public Integer getLastPage() {
            return last_page;
        }

        public void setLastPage(Integer last_page) {
            this.last_page = last_page;
        }

        public String getPerPage() {
            return per_page;
        }

        public void setPerPage(String per_page) {
            this.per_page = per_page;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<DataDTO> getData() {
            return data;
        }

        public void setData(List<DataDTO> data) {
            this.data = data;
        }

        /**
         * One user row; user_id, id and unique_id are three separate Integer fields with separate
         * accessors, and none is derived from another here.
         */
        public static class DataDTO {

            private Integer user_id;
            private Integer id;
            private Integer unique_id;
            private Integer age;
            private Integer gender;
            private String avatar;
            private String nickname;
            /**
             * The nested status object can be null even when the row is present, so check
             * getRoomOnlineStatus() before reading its flags.
             */
            private RoomOnlineStatusDTO room_online_status;
            private String bio;
            private Integer is_open_box;

            public Integer getIsOpenBox() {
                return is_open_box;
            }

            public void setIsOpenBox(Integer isOpenBox) {
                this.is_open_box = isOpenBox;
            }

            public Integer getUserId() {
                return user_id;
            }

            public void setUserId(Integer user_id) {
                this.user_id = user_id;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getUniqueId() {
                return unique_id;
            }

            public void setUniqueId(Integer unique_id) {
                this.unique_id = unique_id;
            }

            public Integer getAge() {
                return age;
            }

            public void setAge(Integer age) {
                this.age = age;
            }

            public Integer getGender() {
                return gender;
            }

            public void setGender(Integer gender) {
                this.gender = gender;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public RoomOnlineStatusDTO getRoomOnlineStatus() {
                return room_online_status;
            }

            public void setRoomOnlineStatus(RoomOnlineStatusDTO room_online_status) {
                this.room_online_status = room_online_status;
            }

            public String getBio() {
                return bio;
            }

            public void setBio(String bio) {
                this.bio = bio;
            }

            /**
             * Presence flags for one user, all nullable Integers: compare them with equals, which
             * returns false on null, because == on Integer objects compares references outside the
             * cached range of -128 to 127.
             */
            public static class RoomOnlineStatusDTO {

                private Integer is_online;
                private Integer is_onroom;
                private Integer room_id;
                private Integer is_onphone;

                public Integer getIsOnline() {
                    return is_online;
                }

                public void setIsOnline(Integer is_online) {
                    this.is_online = is_online;
                }

                public Integer getIsOnroom() {
                    return is_onroom;
                }

                public void setIsOnroom(Integer is_onroom) {
                    this.is_onroom = is_onroom;
                }

                public Integer getRoomId() {
                    return room_id;
                }

                public void setRoomId(Integer room_id) {
                    this.room_id = room_id;
                }

                public Integer getIsOnphone() {
                    return is_onphone;
                }

                public void setIsOnphone(Integer is_onphone) {
                    this.is_onphone = is_onphone;
                }
            }
        }
    }
}
