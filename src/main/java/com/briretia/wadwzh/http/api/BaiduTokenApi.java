package com.briretia.wadwzh.http.api;

import c.n.d.i.c_2;
import c.n.d.i.e_2;
import c.n.d.i.l_2;
import c.n.d.i.m_2;
import c.n.d.l.a_2;
import c.n.d.l.b_2;

import okhttp3.OkHttpClient;

public class BaiduTokenApi implements m_2, c_2 {

    @Override
    public b_2 b() {
        return l_2.a(this);
    }

    @Override
    public String a() {
        return l_2.b(this);
    }

    @Override
    public OkHttpClient c() {
        return e_2.a(this);
    }

    @Override
    public a_2 getType() {
        return l_2.c(this);
    }


    @Override
    public String d() {
        // d() holds the whole token address, ending in "?". i() is empty here, unlike the other
        // request types.
        return "https://aip.baidubce.com/oauth/2.0/token?";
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
         * In an OAuth 2.0 token response, expires_in is a lifetime in seconds; for example,
         * 2592000 means 30 days.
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
     * Sets all three credential fields at once. "client_credentials" is the OAuth 2.0 grant that
     * uses only the client's own id and secret.
     */
    public BaiduTokenApi withClientCredentials() {
        this.grant_type = "client_credentials";
        this.client_id = "YOUR_API_KEY";
        this.client_secret = "YOUR_SECRET_KEY";
        return this;
    }

}
