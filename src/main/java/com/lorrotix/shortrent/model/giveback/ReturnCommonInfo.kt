/*
 * One selectable return option, used as both a route entry and a price entry, with a code, labels
 * for the selector and the page, a selection flag, a free-use count and prices kept as strings.
 */
package com.lorrotix.shortrent.model.giveback

class ReturnCommonInfo {
    var code: Int? = 0
    var name: String? = ""
    var tip: String? = ""
    var tag:String? = ""
    var notice_msg: String? = ""
    //选择器中显示的提示信息
    var sub_title_for_selector: String? = ""
    //归还页显示的的提示信息
    var sub_title_for_page: String? = ""
    var is_select:Boolean? = false
    //剩余免费次数
    var ignored_num: Int? = 0
    //实际归还价格
    var actual_return_price: String? = ""
    var return_price: String? = ""
    var amount: String? = ""

}
