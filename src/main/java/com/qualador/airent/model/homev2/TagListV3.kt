/*
 * Tag tree node with an id, a name, a numeric type and child tags of the same class.
 */
package com.qualador.airent.model.homev2

import java.util.ArrayList

/**
 * 分期租，长租标签
 */
class TagListV3 {
    var tag_id: String? = ""
    var tag_name: String? = ""
    var tag_type: Int? = 0
    var sub_tags: ArrayList<TagListV3>? = null
    //选中状态
    var isCheck: Boolean? = false
}
