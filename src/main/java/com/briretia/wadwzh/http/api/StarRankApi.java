/*
 * Describes a ranking request keyed by room, time and type strings, each set by a chained setter,
 * with i() returning "frontindex/popularity_list".
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public final class StarRankApi implements IRequestApi {
    /**
     * Any of the three that is left unset stays null.
     */
    private String room_id;
    private String time;
    private String type;

    public StarRankApi setRoomId(String room_id) {
        this.room_id = room_id;
        return this;
    }

    public StarRankApi setTime(String time) {
        this.time = time;
        return this;
    }

    public StarRankApi setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String i() {
        return "frontindex/popularity_list";
    }
}
