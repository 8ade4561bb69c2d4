/*
 * Mutable coupon display data that implements java.io.Serializable and holds an optional
 * DiscountsContent list.
 */
package com.qualador.airent.model.product

import java.io.Serializable
import java.util.ArrayList

/**
 *  描述优惠券中每个checkItem的内容
 */
class Coupon : Serializable {
    /**
     * Starts null, while the string fields below start empty.
     */
    var list: ArrayList<DiscountsContent>? = null
    var image: String? = ""     // 优惠券左侧图标
    var text: String? = ""      // 优惠券文案
    var title: String? = ""     // 描述右侧的文案标题
    var key: String? = ""       // 优惠券的类型
}
