/*
 * Holds a banner's position, brand_convergence_id, tag_id, name and icon, all nullable.
 */
package com.qualador.airent.model.homev2

class RentBanner {
    var position: Int? = 0
    var is_desc_icon: Int? = 0//是否有描述信息 0 没有 1 有
    var brand_convergence_id: String? = ""
    var tag_id: String? = ""
    var name: String? = ""
    var icon: String? = ""
}
