/*
 * Builds the SMS code request from mobile, packageName, device and event strings set through
 * chained setters; i() returns 'sms/send'.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 获取验证码
 */
public final class GetCodeApi implements IRequestApi {

    private String mobile;
    private String packageName;
    private String device;

    private String event;


    /**
     * This is the only way to set device, so device is either "1" or null when this is never
     * called.
     */
    public GetCodeApi setDeviceDefault() {
        this.device = "1";
        return this;
    }

    public GetCodeApi setEvent(String event) {
        this.event = event;
        return this;
    }

    public GetCodeApi setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public GetCodeApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    /**
     * 接口地址
     */
    @Override
    public String i() {
        return "sms/send";
    }
}
