/*
 * Describes a request that carries one id string, set through a chained setter, and whose i()
 * returns "user/follow".
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class UserFollowApi implements IRequestApi {
    private String id;

    public UserFollowApi setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public String i() {
        return "user/follow";
    }

    public final static class Bean {

    }


}
