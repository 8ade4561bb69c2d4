/*
 * Rent display fields with non-null defaults, so a no-argument instance is usable.
 */
package com.qualador.airent.model.submit

/**
 * 租金相关
 */
class RentInfo {

    //周期  zu数
    var terms: Int = 0
    var icon: String = ""
    var title: String = ""
    var desc: String = "" //每月租金内容
    var price: String = "" //原价
    var topic: String = ""
    /**
     * Starts at 1 and is inferred as Int.
     */
    var type = 1


}
