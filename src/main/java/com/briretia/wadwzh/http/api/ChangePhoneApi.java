/*
 * Request object carrying a captcha for the old number plus a new number and its captcha, each set
 * through a chainable setter; i() returns user/changemobile.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class ChangePhoneApi implements IRequestApi {
    private String newcaptcha;
    private String newmobile;
    private String oldcaptcha;

    public ChangePhoneApi setNewcaptcha(String newcaptcha) {
        this.newcaptcha = newcaptcha;
        return this;
    }

    public ChangePhoneApi setNewmobile(String newmobile) {
        this.newmobile = newmobile;
        return this;
    }

    public ChangePhoneApi setOldcaptcha(String oldcaptcha) {
        this.oldcaptcha = oldcaptcha;
        return this;
    }

    @Override
    public String i() {
        return "user/changemobile";
    }

    /**
     * Declares no fields, so it carries no response data.
     */
    public final static class Bean {
    }
}
