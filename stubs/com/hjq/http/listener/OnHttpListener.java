// Stand-in for EasyHttp's OnHttpListener (com.hjq.http.listener): p0 start, J success, T0 failure, q1 end.
package com.hjq.http.listener;

import okhttp3.Call;

public interface OnHttpListener<T> {
    default void p0(Call call) {}

    void J(T result);

    default void i1(T result, boolean cache) {
        J(result);
    }

    void T0(Exception e);

    default void q1(Call call) {}
}
