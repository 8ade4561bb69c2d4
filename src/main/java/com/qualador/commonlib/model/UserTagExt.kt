/*
 * Mutable holder for an expired tag's display data.
 */
package com.qualador.commonlib.model

class UserTagExt {
    /**
     * 过期的时间
     */
    var expire_datetime: Long? = -1

    //过期的tag名称
    var expire_title: String? = ""

    //过期的tag字体颜色，十六进制
    var font_color: String? = "ffffff"
}
