/*
 * Wraps one nullable OrderPayDetailInfo, which stays null until assigned.
 */
package com.qualador.airent.model.submit

class ChangeNewInfo {
    var firstMonthDetail:OrderPayDetailInfo?= null
}
