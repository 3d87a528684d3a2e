// Stand-in for EasyHttp's IRequestClient (com.hjq.http.config): c() is the OkHttpClient a request uses.
package com.hjq.http.config;

import com.hjq.http.EasyConfig;

import okhttp3.OkHttpClient;

public interface IRequestClient {
    default OkHttpClient c() {
        return EasyConfig.f().c();
    }
}
