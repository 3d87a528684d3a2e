/*
 * Carries an id and a type as strings for the path "activity/del_con", each set through a setter
 * that returns this; its Bean has no fields.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class ActivityDelApi implements IRequestApi {

    private String id;
    private String type;

    @Override
    public String i() {
        return "activity/del_con";
    }

    public final static class Bean {

    }

    public ActivityDelApi setId(String id) {
        this.id = id;
        return this;
    }

    public ActivityDelApi setType(String type) {
        this.type = type;
        return this;
    }
}
