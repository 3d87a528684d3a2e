package com.briretia.wadwzh.http.api;

import c.n.d.i.c_2;

/**
 * 删除相册
 */
public final class PhotoDeleteApi implements c_2 {
    /**
     * id is a String and stays null until setId is called.
     */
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
