/*
 * Builds a withdrawal-account request: setAccount and setName store Strings, and useAlipayType is
 * the only way to set type, to "alipay"; otherwise type stays null. i returns
 * "user/withdrawal_account".
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class WithdrawalAccountApi implements IRequestApi {

    private String account;
    private String name;
    private String type;

    public WithdrawalAccountApi setAccount(String account) {
        this.account = account;
        return this;
    }

    public WithdrawalAccountApi setName(String name) {
        this.name = name;
        return this;
    }

    public WithdrawalAccountApi useAlipayType() {
        this.type = "alipay";
        return this;
    }

    @Override
    public String i() {
        return "user/withdrawal_account";
    }

    public final static class Bean {
    }
}
