/*
 * One fee line with name, amount, icon and description, all required strings.
 */
package com.qualador.airent.model.service

data class BillDetail(
    var name: String,//费用名称
    var amount: String,
    var icon: String,//小图标
    var desc: String//描述
)
