package com.briretia.wadwzh.http.api;

import c.n.d.i.c_2;

/**
 * Has no request fields. i() always returns "user/usercenter".
 */
public final class UserCenterApi implements c_2 {
    @Override
    public String i() {
        return "user/usercenter";
    }
}
