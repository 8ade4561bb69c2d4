/*
 * Holds an order's user, package and ID card image details; every field is non-null and must be
 * given at construction.
 */
package com.qualador.airent.model.submit

data class TradeUserDetailInfo(
    var trade_no: String,//订单信息
    var user_name: String,
    var user_idcard: String,
    var user_phone: String,
    var meal_type: String,//套餐类型
    var pkg: Type,//套餐信息
    var is_show_pk: Int,
    var service_providers: Int,//服务商
    var idcard_human_img: String,//身份证人头照
    var idcard_emblem_img: String,//身份证国徽照
    var idcard_bare_img: String
)
