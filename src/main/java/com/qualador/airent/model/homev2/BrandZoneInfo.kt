/*
 * Holds a head image, title, icon, an Auth and nullable TagList and AuthDesc lists.
 */
package com.qualador.airent.model.homev2

class BrandZoneInfo {
    var head_image: String? = ""
    var auth: Auth? = null
    var title: String? = ""
    var icon: String? = ""//左上角小标
    var tag_list: ArrayList<TagList>? = null
    var auth_desc: ArrayList<AuthDesc>? = null
}
