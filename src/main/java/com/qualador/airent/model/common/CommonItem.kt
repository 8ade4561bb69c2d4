/*
 * Mutable display state for one list row; the full constructor sets every field except
 * rightTextColor, which keeps its default.
 */
package com.qualador.airent.model.common

/**
 * 列表中的一条
 */
class CommonItem {
    var leftString: String? = ""
    var rightString: String? = ""
    var tag: Int? = 0

    var isShowTopLine: Boolean? = false
    var isShowButtomLine: Boolean? = false

    /**
     * The literal exceeds Int.MAX_VALUE, so it is a Long narrowed with toInt().
     */
    var rightTextColor: Int? = 0xFF333333.toInt()


    constructor()

    constructor(leftString: String, rightString: String, tag: Int, isShowTopLine: Boolean, isShowButtomLine: Boolean) {
        this.leftString = leftString
        this.rightString = rightString
        this.tag = tag
        this.isShowTopLine = isShowTopLine
        this.isShowButtomLine = isShowButtomLine
    }


}
