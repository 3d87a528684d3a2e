/*
 * Builds a request for the fixed path "bbs/del_con", carrying an id and a type set by chained
 * setters that return this. The Bean reply holder declares no fields.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class DynamicdelApi implements IRequestApi {

    private String id;

    private String type;

    public DynamicdelApi setId(String id) {
        this.id = id;
        return this;
    }

    public DynamicdelApi setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String i() {
        return "bbs/del_con";
    }

    public static final class Bean {

    }
}
