/*
 * Gives BaseUrlConfig the product service addresses per environment; test and stage hosts take
 * envFlavor after their prefix, while beta and production never vary.
 */
package com.alipay.deviceid.module.binding

class ProductUrlConfig : BaseUrlConfig() {
    override fun getTestUrl(): String {
        return String.format("http://test%s.product-biz.t.shop.example/", envFlavor)
    }

    override fun getStageUrl(): String {
        return String.format("http://stage%s.product-biz.t.shop.example/", envFlavor)
    }

    override fun getBetaUrl(): String {
        return "http://product-biz.beta.shop.example/"
    }

    override fun getProdUrl(): String {
        return "https://product-biz.shop.example/"
    }
}
