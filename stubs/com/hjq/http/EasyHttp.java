// Stand-in for EasyHttp's entry point (com.hjq.http.EasyHttp, library not served): j(owner) starts a POST.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.PostRequest;

public final class EasyHttp {
    public static PostRequest j(LifecycleOwner owner) {
        return new PostRequest(owner);
    }
}
