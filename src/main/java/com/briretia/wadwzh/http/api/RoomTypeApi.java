/*
 * Describes a parameterless request whose i() returns the fixed path frontindex/room_type_nav.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 房间类型导航
 */
public final class RoomTypeApi implements IRequestApi {

    @Override
    public String i() {
        return "frontindex/room_type_nav";
    }


}
