/*
 * Groups two strings with a FreeFeeInfoItem list that starts null, not empty.
 */
package com.qualador.airent.model.service

import java.util.ArrayList

class FreeFeeInfo {
    var free_fee_topic: String? = ""
    var free_fee_title: String? = ""
    var free_fee_info: ArrayList<FreeFeeInfoItem>? = null
}
