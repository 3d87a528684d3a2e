package com.alipay.sdk.app;

/** Test-only: sets the PayTask stand-in's answer (e.g. "9000" paid) to reach the app's paid branch. */
public final class AlipayAnswer {

    private AlipayAnswer() {
    }

    public static void set(String resultStatus) {
        PayTask.resultStatus = resultStatus;
    }
}
