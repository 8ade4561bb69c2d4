package com.qualador.airent.model.submit

/**
 * 服务协议
 */
data class ServiceProtocol(
    var page_title: String,
    var title: String,
    var url: String
)
