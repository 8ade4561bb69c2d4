/*
 * Gives BaseUrlConfig the mm addresses per environment, with envFlavor only in the test host and
 * no path after the host.
 */
package com.alipay.deviceid.module.binding

class MmUrlConfig : BaseUrlConfig() {
    override fun getTestUrl(): String {
        return String.format("http://test%s.mm.t.shop.example", envFlavor)
    }

    override fun getStageUrl(): String {
        return ""
    }

    override fun getBetaUrl(): String {
        return "http://m.beta.shop.example"
    }

    override fun getProdUrl(): String {
        return "https://m.shop.example"
    }
}
