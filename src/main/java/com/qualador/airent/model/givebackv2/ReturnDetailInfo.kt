/*
 * Gathers the data for one return: order numbers, status, device, store, price and tip info, and
 * mailing or pickup details. The option lists and the ignored entry reuse ReturnCommonInfo, and
 * both URL fields use ReturnUrl's store and express pair. Nested objects and lists default to
 * null, and strings default to empty.
 */
package com.qualador.airent.model.givebackv2

import com.qualador.airent.model.common.CommonSkuInfo
import com.qualador.airent.model.giveback.AHSShop
import com.lorrotix.address.model.ReturnAddress
import java.util.ArrayList

class ReturnDetailInfo {
    var trade_type: Int? = 0//租赁类别
    var user_phone: String? = ""//用户手机号
    var store_info: AHSShop? = null//门店信息
    var sku_info: CommonSkuInfo? = null//sku信息
    var price_info: ReturnCommonInfo? = null//归还设备价格信息
    var tips_info: TipsInfo? = null//tips信息
    var deliverInfo: DeliverInfo? = null//交付后配送信息
    var post_address: PostAddress? = null//归还寄件地址
    var pickup_info: ReturnAddress? = null//上门取件信息
    /**
     * The return deadline sits in three separate strings: this day, the hour below and
     * return_end_date at the end.
     */
    var return_end_day: String? = ""
    var return_end_hour: String? = ""
    var price_list: ArrayList<ReturnCommonInfo>? = null//待评估设备（价格）
    var ignored_info: ReturnCommonInfo? = null//忽略设备
    var express_type_list: ArrayList<ReturnCommonInfo>? = null//待选择数据（快递还是门店)
    var return_route_list: ArrayList<ReturnCommonInfo>? = null//待选择数据（上门还是门店)
    var return_note_url: ReturnUrl? = null
    var return_standard_url: ReturnUrl? = null//归还标准
    var used_time: String? = ""//设备使用时长
    var trade_end_date: String? = ""
    var trade_no: String? = ""//业务单号
    var logistics_no: String? = ""
    var sub_trade_no: String? = ""//子订单号
    var return_type: String? = ""
    var return_status: String? = ""//归还状态
    /**
     * Defaults to 2, while every other Int field here starts at 0.
     */
    var express_type: Int? = 2
    var total_installments_number: String? = ""//总期数
    var guarantee_mode: String? = ""
    var return_end_date: String? = ""
}
