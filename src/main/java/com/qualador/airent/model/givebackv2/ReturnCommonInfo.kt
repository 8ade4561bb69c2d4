/*
 * Shared item shape that ReturnDetailInfo reuses for the price entry, each price_list entry, the
 * ignored-devices entry and both option lists. Each field is nullable, with an empty, zero or
 * false default.
 */
package com.qualador.airent.model.givebackv2

class ReturnCommonInfo {
    var code: Int? = 0
    var name: String? = ""
    var tip: String? = ""
    var sub_title_for_selector: String? = ""
    var sub_title_for_page: String? = ""
    var is_select: Boolean? = false
    //被忽略设备数量
    var ignored_num: Int? = 0
    //实际归还价格
    var actual_return_price: String? = ""
    //归还价格
    var return_price: String? = ""
    var amount: String? = ""
}
