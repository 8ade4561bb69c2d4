/*
 * Gives BaseUrlConfig the payment service addresses per environment; test and stage hosts take
 * envFlavor after their prefix, while beta and production never vary.
 */
package com.alipay.deviceid.module.binding

class PaymentUrlConfig : BaseUrlConfig() {
    override fun getTestUrl(): String {
        return String.format("http://test%s.payment-biz.t.shop.example/", envFlavor)
    }

    override fun getStageUrl(): String {
        return String.format("http://stage%s.payment-biz.t.shop.example/", envFlavor)
    }

    override fun getBetaUrl(): String {
        return "https://payment-biz.beta.shop.example/"
    }

    override fun getProdUrl(): String {
        return "https://payment-biz.shop.example/"
    }
}
