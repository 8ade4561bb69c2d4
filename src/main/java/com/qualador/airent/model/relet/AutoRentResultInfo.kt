/*
 * Carries an auto-renewal result: rent amount, period limit, freeze state and channel details, and
 * prompt texts.
 */
package com.qualador.airent.model.relet

/**
 * Every field is non-null with no default, so each must be supplied.
 */
data class AutoRentResultInfo(
    //每月续租金额
    var rent_amount: String,
    //最多可续租期数
    var max_relet_installment: Int,
    //是否已开启暂停租金
    var is_freeze: Boolean,
    var freeze_info: FreezeInfo,
    //履约保证金
    var assurance_charge: String,
    var freeze_msg: String,
    //免租期/自动续租提示
    var rent_msg: ArrayList<String>
)
