/*
 * Groups a nullable list of Assurance entries with four nullable heading strings that start empty.
 */
package com.qualador.airent.model.submit

import java.util.ArrayList

class AssuranceInfo {
    var pay_list: ArrayList<Assurance>? = null
    var name: String? = ""
    var tips: String? = ""
    var content_name: String? = ""
    var content_tips: String? = ""
}
