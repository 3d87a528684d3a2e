/*
 * Describes a request built from room_id, type, user_id and wheat_num, all strings set through
 * chained setters in any order; i() returns the fixed path room/operation_wheat. The nested Bean
 * declares no members.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 房间-麦位操作
 */
public class RoomOperationWheatApi implements IRequestApi {
    private String room_id;
    private String type;
    private String user_id;
    private String wheat_num;

    @Override
    public String i() {
        return "room/operation_wheat";
    }

    public RoomOperationWheatApi setRoomId(String roomId) {
        this.room_id = roomId;
        return this;
    }

    public RoomOperationWheatApi setType(String type) {
        this.type = type;
        return this;
    }

    public RoomOperationWheatApi setUserId(String userId) {
        this.user_id = userId;
        return this;
    }

    public RoomOperationWheatApi setWheatNum(String wheatNum) {
        this.wheat_num = wheatNum;
        return this;
    }

    public static final class Bean {
    }
}
