/*
 * Describes a delete request carrying a single id string set through a chained setter; i() returns
 * a fixed path.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 删除相册
 */
public final class PhotoDeleteApi implements IRequestApi {
    private String id;

    @Override
    public String i() {
        return "user/del_videoimg";
    }

    public PhotoDeleteApi setId(String id) {
        this.id = id;
        return this;
    }

}
