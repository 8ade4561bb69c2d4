/*
 * Pairs one date string with an optional list of time items.
 */
package com.qualador.airent.model.givebackv2

import java.util.ArrayList

class GivebackScheduleInfo {
    var date: String? = ""
    var time: ArrayList<TimeItem>? = null
}
