package com.briretia.wadwzh.http.api;

import c.n.d.i.c_2;

/**
 * 获取作品
 */
public class GetWorksApi implements c_2 {
    /**
     * No request fields, so every instance returns the same fixed path.
     */
    @Override
    public String i() {
        return "common/get_works";
    }
}
