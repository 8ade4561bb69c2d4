/*
 * Mailing address with recipient name and phone, all nullable strings defaulting to empty.
 */
package com.lorrotix.shortrent.model.giveback

/**
 * 邮寄地址
 */
class PostAddress {
    var address: String? = ""
    var phone: String? = ""
    var name: String? = ""
}
