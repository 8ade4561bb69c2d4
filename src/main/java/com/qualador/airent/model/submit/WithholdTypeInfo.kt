/*
 * Four strings default to empty; the WithholdType list stays null until assigned.
 */
package com.qualador.airent.model.submit

import java.util.ArrayList

class WithholdTypeInfo {
    var doc: String? = ""
    var page_title: String? = ""
    var pay_type: String? = ""
    var title: String? = ""
    var list: ArrayList<WithholdType>? = null

}
