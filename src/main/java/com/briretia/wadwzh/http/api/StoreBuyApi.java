/*
 * Describes a purchase request: chained setters fill a day count, an item id, a receiving user id
 * and a type, all as strings, and i() returns "Propstore/buy_prop".
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public final class StoreBuyApi implements IRequestApi {
    /**
     * days is a string, so a count of 7 is passed as "7".
     */
    private String days;
    private String prop_id;
    private String receive_userid;
    private String type;

    public StoreBuyApi setDays(String days) {
        this.days = days;
        return this;
    }

    public StoreBuyApi setPropId(String prop_id) {
        this.prop_id = prop_id;
        return this;
    }

    public StoreBuyApi setReceiveUserid(String receive_userid) {
        this.receive_userid = receive_userid;
        return this;
    }

    public StoreBuyApi setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String i() {
        return "Propstore/buy_prop";
    }
}
