/*
 * Tip data: nullable title and link texts plus a non-null integer tips_type.
 */
package com.qualador.airent.model.submit

data class TipsInfo(
    var link_page_title: String?,
    var tips_link: String?,
    var tips_title: String?,
    var tips_type: Int
)
