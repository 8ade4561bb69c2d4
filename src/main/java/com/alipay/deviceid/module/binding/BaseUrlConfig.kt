/*
 * Chooses a service's base address by environment. At construction it reads ConfigHolder's two
 * values and asks the subclass for all four addresses, storing them. Each read of baseUrl then
 * picks one stored address by envType, passes it through UrlConfig.backend and logs the result.
 */
package com.alipay.deviceid.module.binding

import com.qualador.httplib.utils.LogUtils

abstract class BaseUrlConfig : BaseUrlSource {
    private val envType: Int
    val envFlavor: Int
    private val testUrl: String
    private val betaUrl: String
    private val prodUrl: String
    private val stageUrl: String

    protected abstract fun getTestUrl(): String

    protected abstract fun getBetaUrl(): String

    protected abstract fun getProdUrl(): String

    protected abstract fun getStageUrl(): String

    override val baseUrl: String
        get() {
            // The mapping is 1 for production, 2 for test, 3 for beta and 4 for stage; any other
            // value falls back to test.
            return when (envType) {
                1 -> prodUrl
                2 -> testUrl
                3 -> betaUrl
                4 -> stageUrl
                else -> testUrl
            }.let(UrlConfig::backend).also {
                LogUtils.d("getBaseUrl= $it")
            }
        }

    init {
        envType = ConfigHolder.primaryValue
        envFlavor = ConfigHolder.secondaryValue
        // envFlavor must be assigned before these calls because subclass getters read it while the
        // base constructor is still running; later ConfigHolder changes are not seen.
        testUrl = getTestUrl()
        betaUrl = getBetaUrl()
        prodUrl = getProdUrl()
        stageUrl = getStageUrl()
    }
}
