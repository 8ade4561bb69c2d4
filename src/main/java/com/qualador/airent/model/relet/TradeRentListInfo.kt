package com.qualador.airent.model.relet

/*
续租---请求的子单对象
 */
data class TradeRentListInfo(
        /*主订单号*/
        var mainTradeNo: String,
        /*子订单号*/
        var subTradeNo: String,
        /*总计期数*/
        var installmentsNum: Int,
        /*创建时间*/
        var dtCreated: String,
        /*每月共付*/
        var RentPrice: String,
        /*服务费*/
        var serviceCharge: String
)
