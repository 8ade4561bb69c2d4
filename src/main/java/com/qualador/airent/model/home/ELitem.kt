/*
 * One entry with tag, page index, title, image, icon and url.
 */
package com.qualador.airent.model.home

data class ELitem(
        var tag: Int?,
        var pageIndex: Int? = 0,
        var title: String?,
        var image: String?,
        var icon: String?,
        var url: String?
)
