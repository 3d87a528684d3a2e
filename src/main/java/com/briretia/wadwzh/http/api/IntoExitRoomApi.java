/*
 * Sends a room entry or exit to 'room/enter_exit_room' with room_id, status and user_id strings
 * set through chained setters; the reply is read into Bean.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 进入、退出房间
 */
public class IntoExitRoomApi implements IRequestApi {

    private String room_id;
    private String status;
    private String user_id;

    public IntoExitRoomApi setRoomId(String room_id) {
        this.room_id = room_id;
        return this;
    }

    /**
     * status is passed through unchecked; the values that mean enter or exit are not defined in
     * this class.
     */
    public IntoExitRoomApi setStatus(String status) {
        this.status = status;
        return this;
    }

    public IntoExitRoomApi setUserId(String user_id) {
        this.user_id = user_id;
        return this;
    }

    @Override
    public String i() {
        return "room/enter_exit_room";
    }

    public static final class Bean {

        private String prop_image;
        private String prop_name;
        /**
         * prop_type is a primitive int, so it reads 0 when the reply omits it, while the two
         * string fields read null.
         */
        private int prop_type;
        public String getPropImage() {
            return prop_image;
        }
        public String getPropName() {
            return prop_name;
        }
        public int getPropType() {
            return prop_type;
        }
        public void setPropImage(String propImage) {
            this.prop_image = propImage;
        }
        public void setPropName(String propName) {
            this.prop_name = propName;
        }
        public void setPropType(int propType) {
            this.prop_type = propType;
        }
    }

}
