/*
 * Single flag telling whether the overdue buyout has finished; it is false by default.
 */
package com.qualador.airent.model.buyout

class OverdueBuyoutInfo {
    var is_buyout_finished: Boolean = false
}
