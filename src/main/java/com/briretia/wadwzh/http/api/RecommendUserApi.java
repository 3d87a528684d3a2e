/*
 * Describes a parameterless request for recommended users and the Bean for one entry in its reply.
 * Bean holds profile fields plus a nested RoomOnlineStatusDTO, exposing each snake-case field
 * through camel-case getters and setters. Numeric fields are Integer wrappers, so an absent value
 * reads as null rather than zero.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 推荐用户列表
 */
public final class RecommendUserApi implements IRequestApi {


    @Override
    public String i() {
        return "message/recommend_user_list";
    }


    public static final class Bean {


        /**
         * Integer rather than int: getAge, getGender and getId can return null, and unboxing such
         * a null into an int throws NullPointerException.
         */
        private Integer age;
        private String avatar;
        private String easemob_username;
        private Integer gender;
        private Integer id;
        private String nickname;
        /**
         * Nested object that is null unless setRoomOnlineStatus has been given one, so callers
         * must check it before reading its fields.
         */
        private RoomOnlineStatusDTO room_online_status;

        public Integer getAge() {
            return age;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getEasemobUsername() {
            return easemob_username;
        }

        public Integer getGender() {
            return gender;
        }

        public Integer getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public RoomOnlineStatusDTO getRoomOnlineStatus() {
            return room_online_status;
        }

        public void setAge(Integer age) {
            this.age = age;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setEasemobUsername(String easemobUsername) {
            this.easemob_username = easemobUsername;
        }

        public void setGender(Integer gender) {
            this.gender = gender;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRoomOnlineStatus(RoomOnlineStatusDTO roomOnlineStatus) {
            this.room_online_status = roomOnlineStatus;
        }

        /**
         * Static nested class, so it can be created without a Bean instance. All four fields are
         * Integer, so each getter may return null; room_id sits beside the three is_ fields.
         */
        public static class RoomOnlineStatusDTO {

            private Integer is_online;
            private Integer is_onphone;
            private Integer is_onroom;
            private Integer room_id;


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

            public void setIsOnline(Integer isOnline) {
                this.is_online = isOnline;
            }

            public void setIsOnphone(Integer isOnphone) {
                this.is_onphone = isOnphone;
            }

            public void setIsOnroom(Integer isOnroom) {
                this.is_onroom = isOnroom;
            }

            public void setRoomId(Integer roomId) {
                this.room_id = roomId;
            }
        }
    }
}
