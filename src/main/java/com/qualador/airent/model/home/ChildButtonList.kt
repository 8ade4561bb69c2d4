/*
 * Holds one nested button's type, link and name, all nullable.
 */
package com.qualador.airent.model.home

data class ChildButtonList(
        var button_type: Int?,
        var button_link: String?,
        var button_name: String?
)
