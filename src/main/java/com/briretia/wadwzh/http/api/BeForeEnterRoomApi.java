/*
 * Carries room and user IDs as strings for the path "room/before_enter_room", plus a Bean for a
 * reply of three room values.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class BeForeEnterRoomApi implements IRequestApi {
    private String room_id;
    private String user_id;

    @Override
    public String i() {
        return "room/before_enter_room"; // 接口名
    }

    public BeForeEnterRoomApi setRoomId(String room_id) {
        this.room_id = room_id;
        return this;
    }

    public BeForeEnterRoomApi setUserId(String user_id) {
        this.user_id = user_id;
        return this;
    }

    /**
     * Fields are primitive int, unlike the boxed Integers in the other Beans, so a missing value
     * reads as 0 and cannot be told apart from a real 0.
     */
    public final static class Bean {
        private int room_online;
        private int room_password;
        private int room_userid;

        public int getRoomOnline() {
            return room_online;
        }

        public int getRoomPassword() {
            return room_password;
        }

        public int getRoomUserid() {
            return room_userid;
        }

        public void setRoomOnline(int room_online) {
            this.room_online = room_online;
        }

        public void setRoomPassword(int room_password) {
            this.room_password = room_password;
        }

        public void setRoomUserid(int room_userid) {
            this.room_userid = room_userid;
        }
    }
}
