/*
 * Live room details: play URL, user phone, sign and identifiers, notice texts, anchor, online
 * total, state, start time and products. Unlike LivePollData, live_product here is a String
 * defaulting to "0", not an Int.
 */
package com.lorrotix.sellflow.model.live

import java.util.ArrayList

class LiveRoomInfo {
    var sn: String? = ""
    var live_play_url: String? = ""
    var user_phone: String? = ""
    var im_sn: String? = ""
    var user_sign: String? = ""
    var uuid: String? = ""
    var notice_content: String? = ""
    var brand_endorsement: String? = ""
    var anchor: LiveAnchor? = null
    var online_total: Long = 0
    var banner: String? = ""
    var state: Int? = 0
    var start_time:String? = ""
    var products: ArrayList<LiveProduct>? = null

    //品类名
    var live_product: String? = "0"
    //首次进入提示
    var tips :String? = ""

    //小黑板
    var notice_desc:String? = ""

}
