/*
 * One option value with its url; id, value and url may be null, while the three flags and
 * second_kill_flag may not.
 */
package com.lorrotix.orderflow.mvp.model.entity.product

import java.io.Serializable

data class Value(var id: Int?, var value: String?, var url: String?,
                 var isSingle: Boolean, var isNotEnnable:Boolean, var isChecked:Boolean,
                 var second_kill_flag:Int                               //商品秒杀状态
) :Serializable
