/*
 * Describes a phone-number change request holding phone, code and preCode strings set through
 * chained setters; i() returns a fixed path. Unlike the other fields, preCode is declared in camel
 * case.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 修改手机号码
 */
public final class PhoneApi implements IRequestApi {

    private String phone;
    private String code;
    private String preCode;

    @Override
    public String i() {
        return "user/phone";
    }

    public PhoneApi setCode(String code) {
        this.code = code;
        return this;
    }

    public PhoneApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public PhoneApi setPreCode(String preCode) {
        this.preCode = preCode;
        return this;
    }
}
