/*
 * General-purpose mutable holder of text, image and link strings, used as the element type by
 * CommonQuestion, GroupData and ImageDetail; every string starts empty and isFirst starts false.
 */
package com.lorrotix.sellflow.model.product

class CommonData {
    var isFirst = false
    var image: String? = ""
    var text: String? = ""
    var title: String? = ""
    var sub_title: String? = ""
    var content: String? = ""
    var icon: String? = ""
    var name: String? = ""
    var desc: String? = ""
    var type: String? = ""
    var value: String? = ""
    var link: String? = ""
    var url: String? = ""
    var redirect: String? = ""
}
