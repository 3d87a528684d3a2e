/*
 * Supplies a token request's own server address instead of a relative path. d() builds the full
 * token address, and withClientCredentials fills the three query fields in one call. The nested
 * Bean holds the token reply: access and refresh tokens, expiry, scope and session values.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

import okhttp3.OkHttpClient;

public class BaiduTokenApi implements IRequestServer, IRequestApi {

    /**
     * b, a, c and getType each call IRequestServer's default through super, so their results match
     * what the interface gives without these overrides.
     */
    @Override
    public CacheMode b() {
        return IRequestServer.super.b();
    }

    @Override
    public String a() {
        return IRequestServer.super.a();
    }

    @Override
    public OkHttpClient c() {
        return IRequestServer.super.c();
    }

    @Override
    public BodyType getType() {
        return IRequestServer.super.getType();
    }


    @Override
    public String d() {
        // Reads the host from the system property wadwzh.baidu.aip and falls back to the built-in
        // default when it is unset. The result always ends in "?", so text appended after it
        // starts the query string.
        return System.getProperty("wadwzh.baidu.aip", "https://aip.baidubce.com") + "/oauth/2.0/token?";
    }

    @Override
    public String i() {
        return "";
    }

    private String grant_type;
    private String client_id;
    private String client_secret;

    // 正常请求  https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id=【API Key】&client_secret=【Secret Key】
    public final static class Bean {
        private String access_token;
        /**
         * Kept as a boxed Integer, so a reply without it reads as null rather than 0.
         */
        private Integer expires_in;
        private String refresh_token;
        private String scope;
        private String session_key;
        private String session_secret;

        public String getAccessToken() {
            return access_token;
        }

        public Integer getExpiresIn() {
            return expires_in;
        }

        public String getRefreshToken() {
            return refresh_token;
        }

        public String getScope() {
            return scope;
        }

        public String getSessionKey() {
            return session_key;
        }

        public String getSessionSecret() {
            return session_secret;
        }

        public void setAccessToken(String access_token) {
            this.access_token = access_token;
        }

        public void setExpiresIn(Integer expires_in) {
            this.expires_in = expires_in;
        }

        public void setRefreshToken(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public void setSessionKey(String session_key) {
            this.session_key = session_key;
        }

        public void setSessionSecret(String session_secret) {
            this.session_secret = session_secret;
        }
    }

    /**
     * Sets all three fields together and returns this; without this call they stay null.
     */
    public BaiduTokenApi withClientCredentials() {
        this.grant_type = "client_credentials";
        this.client_id = "YOUR_API_KEY";
        this.client_secret = "YOUR_SECRET_KEY";
        return this;
    }

}
