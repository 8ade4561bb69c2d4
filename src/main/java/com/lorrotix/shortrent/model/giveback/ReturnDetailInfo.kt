/*
 * Gathers everything the return page shows: the item and store, return options split into routes,
 * prices, the chosen price and the ignore option, deadline parts, delivery, mail and pickup
 * addresses, trade identifiers, and links to the return standard and notes.
 */
package com.lorrotix.shortrent.model.giveback

import com.lorrotix.address.model.ReturnAddress

/**
 * 归还页面数据模型
 */
class ReturnDetailInfo {
    //物品参数
    var sku_info: CommonSkuInfo? = null
    /**
     * 店铺信息
     */
    var store_info: AHSShop? = null
    /**
     * 用户的预留手机号
     */
    var user_phone: String? = ""
    //用户归还方式
    var return_route_list: ArrayList<ReturnCommonInfo>? = null
    //用户归还物品的方式
    var price_list: ArrayList<ReturnCommonInfo>? = null
    //用户勾选出的归还物品方式
    var price_info: ReturnCommonInfo? = null
    //忽略此物方式
    var ignored_info: ReturnCommonInfo? = null
    //归还时间说明
    var return_end_date: String? = ""
    /**
     * The deadline is kept in three separate strings for date, day and hour, each defaulting to
     * empty rather than being derived from one another.
     */
    var return_end_day: String? = ""
    var return_end_hour: String? = ""

    //提示信息
    var tips_info: TipsInfo? = null

    var deliver_info: DeliverInfo? = null

    //邮寄地址
    var post_address: PostAddress? = null

    /**
     * 自提点
     */
    var pickup_info: ReturnAddress? = null

    //订单类型
    var trade_type:Int? = 0
    //交易订单分期信息
    var guarantee_mode: String? = ""
    var total_installments_number: String? = ""
    //订单使用天数
    var used_time: String? = ""
    //订单结束日期
    var trade_end_date: String? = ""
    //交易单号
    var trade_no: String? = ""
    //交易子单号
    var sub_trade_no: String? = ""
    //物流单号
    var logistics_no: String? = ""
    var return_type: String? = ""
    var return_status: String? = ""
    //快递方式
    var express_type: Int? = 2
    /**
    归还标准
     */
    var return_standard_info: UrlBean? = null
    /**
     * 归还须知
     */
    var return_note_info: UrlBean? = null
}
