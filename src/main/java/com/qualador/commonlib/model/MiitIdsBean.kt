/*
 * Holds four string identifiers plus support and emptiness flags, with every field defaulting to
 * false or empty.
 */
package com.qualador.commonlib.model

class MiitIdsBean {
    var support: Boolean = false//是否支持
    var isNull:Boolean =false //是否为空
    var vaid:String=""
    var oaid:String=""
    var aaid:String=""
    var udid:String=""

    override fun toString(): String {
        return "MiitIdsBean(support=$support, isNull=$isNull, vaid=$vaid, oaid=$oaid, aaid=$aaid, udid=$udid)"
    }
}
