// Stand-in for the Hyphenate (Easemob) IM SDK's EMCallBack: the result of login, logout and a sent
// message. The in-process stand-in (see chat.EMClient) calls it synchronously on the caller's thread.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
