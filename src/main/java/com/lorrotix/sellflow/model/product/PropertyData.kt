/*
 * One property with its PropertyValue options; id defaults to -1.
 */
package com.lorrotix.sellflow.model.product

import java.util.ArrayList

class PropertyData {
    var id: Int? = -1
    var name: String?= ""
    var value_list: ArrayList<PropertyValue>? = null
    /**  同一个料号，不可切换, 要置灰*/
    var isSeckill:Boolean? = false
}
