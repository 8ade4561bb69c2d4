/*
 * Holds mutable title, description and amount strings, each nullable and starting empty.
 */
package com.lorrotix.shortrent.model.service

class BlockInfo {
    var title :String? = ""     //标题
    var desc : String? = "" //说明
    var amount : String? = ""     //金额
}
