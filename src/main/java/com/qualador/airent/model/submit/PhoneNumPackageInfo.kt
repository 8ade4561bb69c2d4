package com.qualador.airent.model.submit

// 选号套餐信息
data class PhoneNumPackageInfo(
    var name: String?, // 套餐名称
    var desc: String?  // 套餐说明
)
