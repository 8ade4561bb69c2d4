package com.qualador.airent.model.relet

/*
续租---(获得的)子单对象
 */
data class SubTradeTemp(
        /*主订单号*/
        var mainTradeNo: String,
        /*子订单号*/
        var subTradeNo: String,
        /*总计期数*/
        var installmentsNum: Int,
        /*创建时间*/
        var dtCreated: String,
        /*合同费*/
        var contractCharge: String,
        /*质保费*/
        var assuranceCharge: String,
        /*服务费*/
        var serviceCharge: String,
        /*支付宝流水号*/
        var subPayNo: String,
        /*是否需要签合同*/
        var isSign: Boolean

)
