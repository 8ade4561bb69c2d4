/*
 * Supplies the agreement service's base addresses for test, stage, beta and production to
 * BaseUrlConfig, which calls these getters once while it is being constructed.
 */
package com.alipay.deviceid.module.binding

class AgreementUrlConfig : BaseUrlConfig() {
    override fun getTestUrl(): String {
        // envFlavor is placed right after the test prefix in the host name.
        return String.format("http://test%s.agreement-biz.t.shop.example/", envFlavor)
    }

    override fun getStageUrl(): String {
        return String.format("http://stage%s.agreement-biz.stage.shop.example/", envFlavor)
    }

    override fun getBetaUrl(): String {
        return "http://agreement-biz.beta.shop.example/"
    }

    override fun getProdUrl(): String {
        return "https://agreement-biz.shop.example/"
    }
}
