/*
 * Wraps an OrderDetail list, null until set, together with a msg string.
 */
package com.lorrotix.shortrent.model.submit

import java.util.ArrayList

class OrderDetailsList {
    var list: ArrayList<OrderDetail>? = null
    var msg: String?=""
}
