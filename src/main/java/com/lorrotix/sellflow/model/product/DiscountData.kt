/*
 * Groups DiscountItem entries with display texts and strings such as a popup title; both lists
 * start null, and every string starts empty.
 */
package com.lorrotix.sellflow.model.product

import java.util.ArrayList

class DiscountData {
    var list: ArrayList<DiscountItem>? = null
    var texts: ArrayList<String>? = null
    var title: String? = ""
    var desc: String? = ""
    var popup_title: String? = ""
    var key: String? = ""
    var image: String? = ""
    var tag: String? = ""
    var text: String? = ""
}
