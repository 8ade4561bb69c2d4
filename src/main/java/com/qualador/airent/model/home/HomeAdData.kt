/*
 * Mutable holder for one activity: image, name, ids, jump target and a start and end time.
 */
package com.qualador.airent.model.home

import com.qualador.commonlib.model.CommonModelData

class HomeAdData {
    var redirect_type: CommonModelData? = null
    /**
     * Times default to 0 rather than null, while strings default to empty.
     */
    var start_time: Long = 0
    var img_url: String? = ""
    var end_time: Long = 0
    var activity_name: String? = ""
    var activity_id: String? = ""
    var sale_rent_id: String? = ""
    var jump_url: String? = ""
    var jump_type: String? = ""
}
