/*
 * Calls 'user/logout'; the request carries no fields and defines no reply class.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 退出登录
 */
public final class LogoutApi implements IRequestApi {

    @Override
    public String i() {
        return "user/logout";
    }

}
