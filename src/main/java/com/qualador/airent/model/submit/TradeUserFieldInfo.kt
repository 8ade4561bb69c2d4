/*
 * Holds a nullable Pkg and a nullable ArrayList of ServiceProtocol entries together.
 */
package com.qualador.airent.model.submit

data class TradeUserFieldInfo(
    var pkg: Pkg?,
    var service_protocol: ArrayList<ServiceProtocol>?
)
