/*
 * Header texts, a signNo string and a WithholdTypeV2 body list, which is null by default.
 */
package com.qualador.airent.model.submit

import java.util.ArrayList

class WithholdTypeInfoV2 {
    var headerTitle: String? = ""          //头部标题
    var headerBody: String? = ""           //头部描述内容
    var signNo: String? = ""
    var body: ArrayList<WithholdTypeV2>? = null
}
