package com.lorrotix.pay.entity

/**
 * The Alipay SDK's answer to a pay call (PayTask.payV2's map): resultStatus ("9000" paid, "6001"
 * cancelled, "4000" failed...), result and memo. A null map leaves all three null.
 */
class AlipayPayResult(rawResult: Map<String, String>?) {
    var resultStatus: String? = null
    var result: String? = null
    var memo: String? = null

    init {
        if (rawResult != null) {
            resultStatus = rawResult["resultStatus"]
            result = rawResult["result"]
            memo = rawResult["memo"]
        }
    }

    override fun toString(): String {
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }
}
