/*
 * Describes a registration request built from mobile, code and password strings, each set through
 * a chained setter that returns this; i() returns a fixed path. The nested Bean declares no
 * members.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 注册
 */
public final class RegisterApi implements IRequestApi {

    private String mobile;
    private String code;
    private String password;


    @Override
    public String i() {
        return "user/register";
    }

    public RegisterApi setCode(String code) {
        this.code = code;
        return this;
    }

    public RegisterApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public RegisterApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public static final class Bean {
    }
}
