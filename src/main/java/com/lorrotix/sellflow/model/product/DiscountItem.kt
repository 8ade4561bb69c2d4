/*
 * One discount entry: title, image, description, remark and valid date, all nullable strings.
 */
package com.lorrotix.sellflow.model.product

class DiscountItem {
    var title: String? = ""
    var image: String? = ""
    var description: String? = ""
    var remark: String? = ""
    var valid_date: String? = ""
}
