package com.briretia.wadwzh.http.api;

import c.n.d.i.c_2;

/**
 * Has no fields and no Bean, so every instance is the same.
 */
public final class BoxCardConfigApi implements c_2 {
    @Override
    public String i() {
        return "blindbox/get_cardlist"; // 接口名
    }
}
