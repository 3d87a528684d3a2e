/*
 * Describes a request to open or close a room, keyed by room_id and type set through chained
 * setters; i() returns a fixed path.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 房间-开启/关闭房间
 */
public class OpenCloseRoomApi implements IRequestApi {
    private String room_id;
    private String type;

    @Override
    public String i() {
        return "room/open_close_room";
    }

    public OpenCloseRoomApi setRoomId(String roomId) {
        this.room_id = roomId;
        return this;
    }

    public OpenCloseRoomApi setType(String type) {
        this.type = type;
        return this;
    }

    public static final class Bean {


    }
}
