package com.briretia.wadwzh.http.api;

import c.n.d.i.c_2;

/**
 * Has no Bean class, unlike most request types here; only type is held.
 */
public class ArticlesApi implements c_2 {

    private String type;

    @Override
    public String i() {
        return "common/get_articles";
    }

    public ArticlesApi setType(String type) {
        this.type = type;
        return this;
    }
}
