package com.qualador.airent.model.relet

import java.util.LinkedHashMap

/**
 * 续租价格
 */

data class RentPrice(

    var skuName: String,
    var skuCoverImg: String,
    var rentPrice: String,
    var endDate: String,

    var servicePrice: String,
    var installmentsNum: Int,
    var firstMonthAmount: String,
    var perMonthAmount: String,
    var depositPrice: String,
    var guaranteePrice: String,

    var repaymentType: Int,
    var guaranteeType: Int,
    var payType: Boolean,
    var installmentsList: LinkedHashMap<String, String>,
    var showText: String,
    var showAlertTitle: String,
    var showAlertContent: String
)
