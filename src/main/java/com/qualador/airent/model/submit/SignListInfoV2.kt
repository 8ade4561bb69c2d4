/*
 * Holds WithholdInfoV2 entries with tip, title and subtitle texts and a Boolean add flag.
 */
package com.qualador.airent.model.submit

class SignListInfoV2 {
    var list: ArrayList<WithholdInfoV2>? = null
    var tip: String? = "" // 提示
    var title: String? = ""// 标题
    var subTitle: String? = "" // 副标题
    var is_add: Boolean? = false// 是否需要添加
}
