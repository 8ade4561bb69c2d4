/*
 * Holds a tip's title, link, link page title and integer type; all are mutable.
 */
package com.lorrotix.shortrent.model.submit

data class TipsInfo(
    var link_page_title: String?,
    var tips_link: String?,
    var tips_title: String?,
    var tips_type: Int,
) {

}
