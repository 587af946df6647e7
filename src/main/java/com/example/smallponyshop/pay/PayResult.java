/*
 * Reads only the resultStatus entry of the raw result map; a null map leaves the status null.
 */
package com.example.smallponyshop.pay;

import java.util.Map;

/**
 * 支付宝PayTask.payV2返回结果，resultStatus: 9000成功，6001取消
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
