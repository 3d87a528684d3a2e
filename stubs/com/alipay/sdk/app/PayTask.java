// Stand-in for the Alipay SDK's PayTask (billing): no payment is ever made; payV2 answers that
// the user cancelled (resultStatus 6001). Only code in this package (a test's helper) can change
// the answer, e.g. to "9000" to exercise the paid branch.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("memo", "9000".equals(resultStatus) ? "" : "用户取消");
        result.put("result", "");
        return result;
    }
}
