// Stand-in for EasyHttp's IRequestApi (com.hjq.http.config): i() is the path on the base URL.
package com.hjq.http.config;

public interface IRequestApi {
    String i();
}
