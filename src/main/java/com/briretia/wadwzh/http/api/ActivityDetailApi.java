package com.briretia.wadwzh.http.api;

import c.n.d.i.c_2;

public class ActivityDetailApi implements c_2 {

    private String id;

    @Override
    public String i() {
        return "activity/detail";
    }


    /**
     * Declares no fields, so it holds no response data.
     */
    public final static class Bean {

    }


    public ActivityDetailApi setId(String id) {
        this.id = id;
        return this;
    }
}
