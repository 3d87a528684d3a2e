/*
 * Describes a request carrying only a type string; i() returns the fixed path goldenegg/smashegg
 * and the setter returns this.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 盲盒-砸-接口
 */
public final class OpenBlindBoxApi implements IRequestApi {

    private String type;


    @Override
    public String i() {
        return "goldenegg/smashegg";
    }


    public OpenBlindBoxApi setType(String type) {
        this.type = type;
        return this;
    }

}
