/*
 * Gives BaseUrlConfig the cert service addresses per environment; test and stage hosts take
 * envFlavor after their prefix, while beta and production never vary.
 */
package com.alipay.deviceid.module.binding

class CertUrlConfig : BaseUrlConfig() {
    override fun getTestUrl(): String {
        return String.format("http://test%s.cert-biz.t.shop.example/", envFlavor)
    }

    override fun getStageUrl(): String {
        return String.format("http://stage%s.cert-biz.stage.shop.example/", envFlavor)
    }

    override fun getBetaUrl(): String {
        return "http://cert-biz.beta.shop.example/"
    }

    override fun getProdUrl(): String {
        return "https://cert-biz.shop.example/"
    }
}
