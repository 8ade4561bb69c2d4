/*
 * Holds a title, subtitle and a nullable list of TagListV3 entries.
 */
package com.qualador.airent.model.homev2

class CategoryTagInfoV3 {
    var title: String? = ""
    var subtitle: String? = ""
    var tags: ArrayList<TagListV3>? = null
}
