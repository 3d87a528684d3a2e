/*
 * Builds a request carrying a room_id and a wheat_num, and i returns "room/get_wheat_heart". The
 * nested Bean holds four Integer values, each null until set.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class WheatHeatApi implements IRequestApi {
    private String room_id;
    private String wheat_num;
    public WheatHeatApi setRoomId(String room_id) {
        this.room_id = room_id;
        return this;
    }

    /**
     * This is the only way to set wheat_num, and it stores the text "10". If it is never called,
     * wheat_num stays null. Note that the Bean's wheat_num is an Integer, not this String.
     */
    public WheatHeatApi useDefaultWheatNum() {
        this.wheat_num = "10";
        return this;
    }
    @Override
    public String i() {
        return "room/get_wheat_heart";
    }

    public final static class Bean
    {
        private Integer heart_num;
        private Integer wheat_num;
        private Integer room_id;
        private Integer anchor_id;

        public Integer getAnchorId() {
            return anchor_id;
        }

        public Integer getHeartNum() {
            return heart_num;
        }

        public Integer getRoomId() {
            return room_id;
        }

        public Integer getWheatNum() {
            return wheat_num;
        }

        public void setAnchorId(Integer anchor_id) {
            this.anchor_id = anchor_id;
        }

        public void setHeartNum(Integer heart_num) {
            this.heart_num = heart_num;
        }

        public void setRoomId(Integer room_id) {
            this.room_id = room_id;
        }

        public void setWheatNum(Integer wheat_num) {
            this.wheat_num = wheat_num;
        }
    }
}
