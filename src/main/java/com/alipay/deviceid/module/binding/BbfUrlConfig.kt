/*
 * Gives BaseUrlConfig the bbf app addresses for each environment; test and stage insert envFlavor
 * after their prefix, while beta and production are fixed.
 */
package com.alipay.deviceid.module.binding

class BbfUrlConfig : BaseUrlConfig() {
    override fun getTestUrl(): String {
        return String.format("http://test%s.bbf.t.shop.example/app/", envFlavor)
    }

    override fun getStageUrl(): String {
        return String.format("http://stage%s.bbf.stage.shop.example/app/", envFlavor)
    }

    override fun getBetaUrl(): String {
        return "http://bbf.beta.shop.example/app/"
    }

    override fun getProdUrl(): String {
        return "https://bbf.shop.example/app/"
    }
}
