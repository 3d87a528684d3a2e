// Stand-in for EasyHttp's HttpCallback (com.hjq.http.listener): forwards each step to the listener it wraps.
package com.hjq.http.listener;

import okhttp3.Call;

@SuppressWarnings({"rawtypes", "unchecked"})
public class HttpCallback<T> implements OnHttpListener<T> {
    private final OnHttpListener mListener;

    public HttpCallback(OnHttpListener listener) {
        mListener = listener;
    }

    @Override
    public void p0(Call call) {
        if (mListener != null) mListener.p0(call);
    }

    @Override
    public void J(T result) {
        if (mListener != null) mListener.J(result);
    }

    @Override
    public void T0(Exception e) {
        if (mListener != null) mListener.T0(e);
    }

    @Override
    public void q1(Call call) {
        if (mListener != null) mListener.q1(call);
    }
}
