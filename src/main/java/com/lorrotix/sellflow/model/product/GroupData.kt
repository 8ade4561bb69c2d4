/*
 * A named group of image strings and CommonData items, with a result string and a resize value.
 */
package com.lorrotix.sellflow.model.product

import java.util.ArrayList

class GroupData {
    var images: ArrayList<String>? = null
    var items: ArrayList<CommonData>? = null
    var group_name: String? = ""
    var group_result: String? = ""
    var resize: String? = ""
}
