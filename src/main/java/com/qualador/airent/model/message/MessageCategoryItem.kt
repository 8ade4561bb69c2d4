/*
 * One message category row; unread_amount and send_time are kept as strings, not numbers.
 */
package com.qualador.airent.model.message

class MessageCategoryItem {
    var title: String? = ""
    var sub_title: String? = ""
    var type: String? = ""
    var image_url: String? = ""
    var unread_amount: String? = ""
    var send_time: String? = ""
}
