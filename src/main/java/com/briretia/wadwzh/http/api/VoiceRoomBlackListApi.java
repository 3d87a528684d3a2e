/*
 * Describes a paged request tied to a room and its reply. A caller chains setEvent, setListRows,
 * setPage and setRoomId, all taking Strings, and i returns the constant "room/room_manager"
 * whatever event is set. The reply Bean carries paging counters and a list of VoiceRoomBlackData
 * entries, whose numeric fields are primitive int rather than boxed Integer.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 *    desc   : 请求语音房间屏蔽列表
 */
public class VoiceRoomBlackListApi implements IRequestApi {

    /**
     * event is free text that nothing here checks, and it stays null if never set.
     */
    private String event;

    private String list_rows;

    private String page;

    /**
     * room_id is a String here, while VoiceRoomBlackData.room_id in the reply is an int, so a
     * value taken from a reply needs String.valueOf before being passed back in.
     */
    private String room_id;

    public VoiceRoomBlackListApi setEvent(String event) {
        this.event = event;
        return this;
    }

    public VoiceRoomBlackListApi setListRows(String list_rows) {
        this.list_rows = list_rows;
        return this;
    }

    public VoiceRoomBlackListApi setPage(String page) {
        this.page = page;
        return this;
    }

    public VoiceRoomBlackListApi setRoomId(String room_id) {
        this.room_id = room_id;
        return this;
    }

    @Override
    public String i() {
        return "room/room_manager";
    }

    /**
     * Api结果类
     */
    public static final class Bean {

        private Integer current_page;

        private List<VoiceRoomBlackData> data;

        private Integer last_page;

        /**
         * per_page is a String while the other counters are Integer, so parse it before doing
         * arithmetic with it.
         */
        private String per_page;

        private Integer total;

        public Integer getCurrentPage() {
            return current_page;
        }

        public List<VoiceRoomBlackData> getData() {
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

        public void setData(List<VoiceRoomBlackData> data) {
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
         * Numeric fields here are primitive int, so a missing key leaves 0 instead of null, and a
         * friend_id or user_id of 0 cannot be told apart from an absent one.
         */
        public static class VoiceRoomBlackData {
            private String avatar;

            private String city;

            private int friend_id;

            /**
             * gender is an int here but a boxed Integer in the other reply types in this package,
             * so the same absent key reads as 0 here and as null there.
             */
            private int gender;

            private String nickname;

            private int room_id;

            private int user_id;

            public String getAvatar() {
                return avatar;
            }

            public String getCity() {
                return city;
            }

            public int getFriendId() {
                return friend_id;
            }

            public int getGender() {
                return gender;
            }

            public String getNickname() {
                return nickname;
            }

            public int getRoomId() {
                return room_id;
            }

            public int getUserId() {
                return user_id;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setFriendId(int friend_id) {
                this.friend_id = friend_id;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setRoomId(int room_id) {
                this.room_id = room_id;
            }

            public void setUserId(int user_id) {
                this.user_id = user_id;
            }
        }
    }
}
