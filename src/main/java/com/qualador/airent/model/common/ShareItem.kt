/*
 * Holds one share option's name, icon and id, all nullable.
 */
package com.qualador.airent.model.common

/**
 * 分享的一个model
 */
class ShareItem(name: String?, icon: Int?, id: Int?) {
    var name: String? = ""
    var icon: Int? = 0
    var id: Int? = 0

    /**
     * Runs after the field initializers, so passed nulls override the defaults.
     */
    init {
        this.name = name
        this.icon = icon
        this.id = id

    }

}
