/*
 * Booking notice data: a trade type, tips and a route list.
 */
package com.qualador.airent.model.givebackv2

import java.util.ArrayList

/**
 * 申请预约归还时的注意事项信息
 */
class MessageInfo {
    var trade_type: Int? = 0
    var tips_info: TipsInfo? = null
    var return_route_list: ArrayList<ReturnCommonInfo>? = null

}
