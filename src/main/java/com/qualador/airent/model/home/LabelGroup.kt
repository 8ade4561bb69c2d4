package com.qualador.airent.model.home

// 标签组结构
data class LabelGroup(
    var label_name: String?,                                // 标签名
    var label_link: String?,                                // 跳转地址
    var label_type: Int? = 0,                               // 跳转页面类型
    var service_providers: String?                          // 服务商文案
)
