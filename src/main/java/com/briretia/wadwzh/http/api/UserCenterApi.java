/*
 * Describes a parameterless request whose i() returns "user/usercenter".
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public final class UserCenterApi implements IRequestApi {
    @Override
    public String i() {
        return "user/usercenter";
    }
}
