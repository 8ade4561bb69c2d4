/*
 * Holds rent start, end, day count and text, all as nullable strings starting empty.
 */
package com.lorrotix.shortrent.model.submit

class RentPlan {
    var rent_start_date:String? = ""//租赁开始时间
    var rent_end_date:String? = ""// 租赁结束时间
    var rent_day:String? = ""// 租赁天数
    var rent_msg:String? = ""// 租赁文字
}
