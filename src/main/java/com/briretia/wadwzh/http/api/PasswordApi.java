/*
 * Describes a password-change request built from phone, code and password strings, each set by a
 * chained setter; i() returns a fixed path and no field is validated here.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 修改密码
 */
public final class PasswordApi implements IRequestApi {

    private String phone;
    private String code;
    private String password;

    @Override
    public String i() {
        return "user/password";
    }

    public PasswordApi setCode(String code) {
        this.code = code;
        return this;
    }

    public PasswordApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public PasswordApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
