/*
 * One pickup date paired with its time slots; the slot list starts as null.
 */
package com.lorrotix.shortrent.model.giveback

class GivebackScheduleInfo {
    //日期
    var date:String? = ""
    //时间段
    var time: ArrayList<TimeItem>? = null
}
