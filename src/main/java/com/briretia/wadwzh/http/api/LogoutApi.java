package com.briretia.wadwzh.http.api;

import c.n.d.i.c_2;

/**
 * 退出登录
 */
public final class LogoutApi implements c_2 {

    /**
     * No request fields, so every instance is the same.
     */
    @Override
    public String i() {
        return "user/logout";
    }

}
