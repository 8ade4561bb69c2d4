package com.lorrotix.sellflow.model.product

import java.util.ArrayList

class PurityDesc {
    var name: String? = ""              //姓名： 纯新
    var desc: String? = ""              // 描述： 外观鲜少使用
    var tag:String? = ""                //标签： 超高性价比
    var popup_title: String? = ""       // 百分比组成说明
    var image: ArrayList<String>? = null// 图片：
    /**
     * current and detail hold further PurityDesc, so nesting can go arbitrarily deep.
     */
    var current : PurityDesc? = null
    var detail : ArrayList<PurityDesc>? =null

}
