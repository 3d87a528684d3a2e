/*
 * Describes the request for opening a blind box, holding six string fields that callers fill
 * through chained setters; i() returns a fixed path. Nothing here checks that any field is set, so
 * unset ones stay null.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 开盲盒
 */
public final class OpenBoxApi implements IRequestApi {
    private String blind_id;
    private String cityname;
    private String from;
    private String is_open_box;
    private String prop;
    private String type;

    @Override
    public String i() {
        return "blindbox/open_blind_box";
    }

    /**
     * Each setter stores its argument unchanged and returns this, so the six calls can be chained
     * in any order.
     */
    public OpenBoxApi setBlindId(String blindId) {
        this.blind_id = blindId;
        return this;
    }

    public OpenBoxApi setCityname(String cityname) {
        this.cityname = cityname;
        return this;
    }

    public OpenBoxApi setFrom(String from) {
        this.from = from;
        return this;
    }

    public OpenBoxApi setIsOpenBox(String isOpenBox) {
        this.is_open_box = isOpenBox;
        return this;
    }

    public OpenBoxApi setProp(String prop) {
        this.prop = prop;
        return this;
    }

    public OpenBoxApi setType(String type) {
        this.type = type;
        return this;
    }
}
