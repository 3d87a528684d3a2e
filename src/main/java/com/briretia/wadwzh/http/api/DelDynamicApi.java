/*
 * Request object for bbs/del_con that names an item by id and type, both Strings set through
 * chainable setters and null when unset.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public final class DelDynamicApi implements IRequestApi {

    public DelDynamicApi setType(String type){
        this.type = type;
        return this;
    }

    public DelDynamicApi setId(String id){
        this.id = id;
        return this;
    }

    @Override
    public String i() {
        return "bbs/del_con";
    }

    private String type;
    private String id;
}
