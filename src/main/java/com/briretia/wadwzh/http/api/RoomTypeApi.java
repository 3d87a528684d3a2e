package com.briretia.wadwzh.http.api;

import c.n.d.i.c_2;

/**
 * 房间类型导航
 */
public final class RoomTypeApi implements c_2 {

    @Override
    public String i() {
        // No fields or setters, so every instance carries no arguments.
        return "frontindex/room_type_nav";
    }


}
