/*
 * Describes a version-check request carrying one string type field, set by a chained setter; i()
 * returns a fixed path.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 版本更新
 */
public final class NewVersionApi implements IRequestApi {


    private String type;


    @Override
    public String i() {
        return "common/get_android_number";
    }


    public NewVersionApi setType(String type) {
        this.type = type;
        return this;
    }
}
