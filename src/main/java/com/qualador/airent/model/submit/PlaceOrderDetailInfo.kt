/*
 * Mutable order-summary holder whose heading texts default to fixed Chinese captions; both item
 * lists start null.
 */
package com.qualador.airent.model.submit

import java.util.ArrayList

class PlaceOrderDetailInfo {
    var choose_service = "已选服务"
    var choose_service_tips = "以上费用需在第一月月租中支付"
    var rent_period = ""
    var month_rent: ArrayList<ItemInfo>? = null
    var service: ArrayList<ItemInfo>? = null
}
