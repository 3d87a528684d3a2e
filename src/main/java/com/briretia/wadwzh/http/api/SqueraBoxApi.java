/*
 * Describes a request carrying one user id string, set through a chained setter, with i()
 * returning "blindbox/blind_box_advanced".
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public final class SqueraBoxApi implements IRequestApi {

    private String user_id;

    public SqueraBoxApi setUserId(String user_id) {
        this.user_id = user_id;
        return this;
    }

    @Override
    public String i() {
        return "blindbox/blind_box_advanced";
    }
}
