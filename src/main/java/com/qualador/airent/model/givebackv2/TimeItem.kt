/*
 * Holds one time option's start, display text and date, plus a non-null isShowCheck flag.
 */
package com.qualador.airent.model.givebackv2

class TimeItem {
    var start_time:String?=""
    var display_str:String?=""
    var date:String?=""
    var isShowCheck:Boolean=false
}
