/*
 * SKU image, name, duration, end date and payment, with pay_amount defaulting to "0".
 */
package com.lorrotix.shortrent.model.giveback

class CommonSkuInfo {
    var sku_img: String? = ""
    var sku_name: String? = ""
    var duration: String? = ""
    var rent_end_date: String? = ""
    var pay_amount: String? = "0"
}
