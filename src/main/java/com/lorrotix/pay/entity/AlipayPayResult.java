package com.lorrotix.pay.entity;

import java.util.Map;

/**
 * The result the Alipay SDK's payV2 hands back as a map: resultStatus ("9000" is paid), result
 * (the signed answer) and memo.
 */
public class AlipayPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public AlipayPayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
            memo = rawResult.get("memo");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
