/*
 * Holds the text for a second duration section, and all five strings are required.
 */
package com.lorrotix.shortrent.model.product

data class SecondDuration(
    var title: String,
    var sub_title: String,
    var sub_title_icon: String,
    var content: String,
    var other_title: String  //其它选择
)
