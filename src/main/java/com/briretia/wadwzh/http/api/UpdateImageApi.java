/*
 * Describes a file upload request that also supplies its own HTTP client. Chained setters store a
 * File and an event string, i() returns "common/qcloudUpload", and c() derives a client with its
 * own timeouts. Bean holds the two URL strings of the reply.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class UpdateImageApi implements IRequestApi, IRequestClient {

    private File file;
    private String event;

    /**
     * Builds a new client from EasyConfig.f().c() through newBuilder, so the timeouts below apply only to
     * the client returned here and leave that client unchanged.
     */
    @Override
    public OkHttpClient c() {
        OkHttpClient.Builder builder = EasyConfig.f().c().newBuilder();
        // 10000 milliseconds is 10 seconds, applied to reads, writes and connection setup alike;
        // each call to c() builds a new client, which shares the base client's connection pool and
        // dispatcher, as every newBuilder result does.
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
     * Bean is a non-static inner class, so creating one directly needs an enclosing instance, as
     * in api.new Bean().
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
