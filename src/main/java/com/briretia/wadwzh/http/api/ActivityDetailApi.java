/*
 * Carries one string id for the path "activity/detail"; its nested Bean has no fields.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class ActivityDetailApi implements IRequestApi {

    private String id;

    @Override
    public String i() {
        return "activity/detail";
    }


    public final static class Bean {

    }


    public ActivityDetailApi setId(String id) {
        this.id = id;
        return this;
    }
}
