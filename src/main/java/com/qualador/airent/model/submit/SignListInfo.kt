/*
 * Mutable holder for a list of WithholdInfo entries plus page, current-section and list-section
 * texts, with integer add and sort flags.
 */
package com.qualador.airent.model.submit

class SignListInfo {
    var list: ArrayList<WithholdInfo>? = null
    var page_title: String? = ""// 具体联系人  联系人设置
    var current_title: String? = ""// "请设置租机期间符合下述条件的具体联系人",
    var current_doc: String? = ""// 具体联系人说明
    var list_title: String? = ""
    var list_doc: String? = ""
    var is_add: Int? = 0// 1:需要添加，0:不需要
    var is_sort: Int? = 0// 1:需要排序，0：不需要排序

}
