/*
 * Mutable holder for a time slot's start, display text, date and check flag.
 */
package com.lorrotix.shortrent.model.giveback

class TimeItem {
    var start_time:String? =""//"9:00"
    var display_str:String? ="" //”9:00-15:00“
    var date:String? = "" //格式：-- 年--月--日
    var isShowCheck=false
}
