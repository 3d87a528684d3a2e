/*
 * Sends account and password to 'user/login' through chained setters and reads the reply into
 * Bean.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 登录
 */
public final class LoginApi implements IRequestApi {

    private String account;
    private String password;

    public LoginApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public LoginApi setAccount(String account) {
        this.account = account;
        return this;
    }

    @Override
    public String i() {
        return "user/login";
    }

    public static final class Bean {

        /**
         * Has no setter, so only reflective parsing such as Gson's fills token; getToken returns
         * null otherwise.
         */
        private String token;

        public String getToken() {
            return token;
        }
    }
}
