/*
 * Holds live_alive as a nullable Int that starts at 0, along with live_sn.
 */
package com.lorrotix.sellflow.model.product

class LiveData {
    var live_alive: Int? = 0
    var live_sn: String? = ""
}
