/*
 * Serializable tag holding an id and name, both defaulting to empty strings.
 */
package com.qualador.airent.model.homev2

import java.io.Serializable

/**
 * <p>
 * 商品列表标签
 * </p>
 */
class TagList : Serializable {
    var tag_id: String? = ""
    var tag_name: String? = ""
}
