/*
 * A request holding a code String and a phone String, each set through a chained setter and null
 * until set. Its i method returns the constant "code/checkout", and no reply type is declared.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 验证手机接口
 */
public final class VerifyCodeApi implements IRequestApi {

    private String code;

    private String phone;

    public VerifyCodeApi setCode(String code) {
        this.code = code;
        return this;
    }

    public VerifyCodeApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String i() {
        return "code/checkout";
    }
}
