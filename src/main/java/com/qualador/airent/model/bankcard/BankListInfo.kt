package com.qualador.airent.model.bankcard

/**
 * 银行卡相关的数据模型类
 */
data class BankListInfo(
    var bank_name: String,
    var bank_icon: String
)
