/*
 * One option of a property; checked and isNotEnnable are non-null and default to false, while id
 * defaults to -1.
 */
package com.lorrotix.sellflow.model.product

class PropertyValue {
    var id: Int? = -1
    var value: String? = ""
    var url: String? = ""
    var checked: Boolean = false
    var isNotEnnable: Boolean = false //不可用
    /**  使用同一个料号，不可切换, 要置灰*/
    var isSeckill: Boolean = false
}
