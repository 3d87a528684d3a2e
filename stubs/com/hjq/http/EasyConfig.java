// Stand-in for EasyHttp's EasyConfig (com.hjq.http.EasyConfig): shared client, base URL, global headers.
package com.hjq.http;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

public final class EasyConfig {
    private static volatile EasyConfig sConfig;
    private final OkHttpClient mClient;
    private String mServer;
    private final Map<String, String> mHeaders = new ConcurrentHashMap<>();

    private EasyConfig(OkHttpClient client) {
        mClient = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    /** getInstance */
    public static EasyConfig f() {
        if (sConfig == null) throw new IllegalStateException("EasyConfig.into() was not called");
        return sConfig;
    }

    public EasyConfig setServer(String baseUrl) {
        mServer = baseUrl;
        return this;
    }

    public String getServer() {
        return mServer;
    }

    /** getClient */
    public OkHttpClient c() {
        return mClient;
    }

    /** addHeader */
    public EasyConfig a(String key, String value) {
        if (key != null && value != null) mHeaders.put(key, value);
        return this;
    }

    /** removeHeader */
    public EasyConfig p(String key) {
        if (key != null) mHeaders.remove(key);
        return this;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public void into() {
        sConfig = this;
    }
}
