package com.briretia.wadwzh.http.model;

import java.util.Map;

/**
 * The map the Alipay SDK's payV2 returns: resultStatus ("9000" = paid) and result.
 */
public class PayAlipayResult {
    private final Map<String, String> rawResult;
    private String resultStatus;
    private String result;

    public PayAlipayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
        parse();
    }

    public void parse() {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
