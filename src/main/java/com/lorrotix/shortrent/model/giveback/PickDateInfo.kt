/*
 * Wraps the list of dates that can be scheduled; it is null until assigned.
 */
package com.lorrotix.shortrent.model.giveback

class PickDateInfo {
    var pick_date_list: ArrayList<GivebackScheduleInfo>? = null
}
