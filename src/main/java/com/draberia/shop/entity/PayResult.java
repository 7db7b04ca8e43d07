/*
 * Copies two entries out of a raw result map when built. A key that is not present gives a null
 * field, and the map itself is not kept.
 */
package com.draberia.shop.entity;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus（9000 为成功）、result
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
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
