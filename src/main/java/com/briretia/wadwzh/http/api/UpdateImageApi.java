package com.briretia.wadwzh.http.api;

import c.n.d.a_2;
import c.n.d.i.c_2;
import c.n.d.i.f_2;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class UpdateImageApi implements c_2, f_2 {

    private File file;
    private String event;

    /**
     * Builds a new client from a_2.f().c() through newBuilder, so the timeouts below apply only to
     * the client returned here and leave that client unchanged.
     */
    @Override
    public OkHttpClient c() {
        OkHttpClient.Builder builder = a_2.f().c().newBuilder();
        // Read, write and connect each get 10000 ms, which is 10 seconds.
        builder.readTimeout(10000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS);
        return builder.build();
    }

    public UpdateImageApi setEvent(String event) {
        this.event = event;
        return this;
    }

    public UpdateImageApi setFile(File file) {
        this.file = file;
        return this;
    }

    @Override
    public String i() {
        return "common/qcloudUpload";
    }

    /**
     * Not static, so each Bean instance needs an enclosing UpdateImageApi instance.
     */
    public final class Bean {
        private String url;
        private String fullurl;

        public String getFullurl() {
            return fullurl;
        }

        public String getUrl() {
            return url;
        }

        public void setFullurl(String fullurl) {
            this.fullurl = fullurl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
