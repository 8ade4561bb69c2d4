/*
 * Nullable string fields default to empty, and the quality groups default to null. GroupData
 * appears both as two single fields and as a list.
 */
package com.lorrotix.sellflow.model.product

import java.util.ArrayList

class QualityDesc {
    var type :String? = ""
    var title: String? = ""
    var sub_title: String? = ""
    var target: String? = ""
    var desc: String? = ""
    var tips: String? = ""
    var quality_result : String? = ""
    var imei : String? = ""
    var face_quality_group: GroupData? = null
    var device_quality_group: GroupData? = null
    var quality_groups: ArrayList<GroupData>? = null
}
