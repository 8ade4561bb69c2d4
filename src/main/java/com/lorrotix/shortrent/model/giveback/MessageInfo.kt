/*
 * Order type, tips and available return routes; the route list starts null.
 */
package com.lorrotix.shortrent.model.giveback

class MessageInfo {
    //订单类型
    var trade_type:Int? = 0
    //提示信息
    var tips_info: TipsInfo? = null
    //归还方式
    var return_route_list: ArrayList<ReturnCommonInfo>? = null
}
