/*
 * Gives BaseUrlConfig the bfa app addresses for each environment; test and stage insert envFlavor
 * after their prefix, while beta and production are fixed.
 */
package com.alipay.deviceid.module.binding

class BfaUrlConfig : BaseUrlConfig() {
    override fun getTestUrl(): String {
        return String.format("http://test%s.bfa.t.shop.example/app/", envFlavor)
    }

    override fun getStageUrl(): String {
        return String.format("http://stage%s.bfa.stage.shop.example/app/", envFlavor)
    }

    override fun getBetaUrl(): String {
        return "http://bfa.beta.shop.example/app/"
    }

    override fun getProdUrl(): String {
        return "https://bfa.shop.example/app/"
    }
}
