/*
 * Builds a request for the fixed path "bbs/like", carrying an id and a type set through chained
 * setters that return this. Its Bean reply holder declares no fields.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class DynamicLikeApi implements IRequestApi {

    private String id;

    private String type;

    public DynamicLikeApi setId(String id) {
        this.id = id;
        return this;
    }

    public DynamicLikeApi setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String i() {
        return "bbs/like";
    }

    public static final class Bean {

    }
}
