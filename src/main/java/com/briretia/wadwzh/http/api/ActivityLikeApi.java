/*
 * Carries a string id and type for the path "activity/like", each set by a setter that returns
 * this for chaining; Bean is empty.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class ActivityLikeApi implements IRequestApi {

    private String id;
    private String type;

    @Override
    public String i() {
        return "activity/like";
    }

    public static final class Bean {

    }

    public ActivityLikeApi setId(String id) {
        this.id = id;
        return this;
    }

    public ActivityLikeApi setType(String type) {
        this.type = type;
        return this;
    }
}
