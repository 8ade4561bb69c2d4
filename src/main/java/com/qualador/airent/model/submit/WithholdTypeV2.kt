/*
 * Display and state fields for one entry, all nullable, with strings empty, signStatus 0, isAble 1
 * and both Boolean flags false by default.
 */
package com.qualador.airent.model.submit

class WithholdTypeV2 {
    var icon: String? = ""              //展示图标
    var signName: String? = ""          //展示标题
    var signTig: String? = ""           //描述内容
    var signStatus: Int? = 0             //签约方状态
    var statusName: String? = ""
    var signType: String? = ""          //签约方类型
    var signCode: String? = ""          //签约方编码
    var isAble: Int? = 1               //是否可签约方
    var isLast: Boolean? = false
    var isSelected: Boolean? = false
}
