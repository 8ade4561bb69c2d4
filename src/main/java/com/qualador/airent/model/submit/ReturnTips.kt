package com.qualador.airent.model.submit

// 归还测试指引
class ReturnTips {
    //归还测试指引
    var title: String? = ""

    // 指引说明
    var content: String? = ""
}
