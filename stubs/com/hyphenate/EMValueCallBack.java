// Stand-in for the Hyphenate IM SDK's EMValueCallBack: a result carrying a value (user info calls).
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
