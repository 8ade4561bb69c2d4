/*
 * Wraps overdue bills with a count and hint; list starts null, count at 0.
 */
package com.qualador.airent.model.home

import java.util.ArrayList

// 逾期数据结构
class OverdueData {
    var list: ArrayList<OverdueInfo>? = null                // 逾期账单数组(商品信息)
    var count: Int? = 0                                     // 逾期账单数量
    var hint_text: String? = ""                             // 提示文案
}
