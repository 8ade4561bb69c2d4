/*
 * One message with title, content, image and send time, plus redirect_type, link and url
 * navigation fields.
 */
package com.qualador.airent.model.message

import com.qualador.commonlib.model.CommonModelData

class Message {
    var message_id: Int? = 0
    var title: String? = ""
    var content: String? = ""
    var redirect_type: CommonModelData? = null
    var link: Link? = null
    var url: String? = ""
    var send_time: String? = ""
    var image_url: String? = ""

}
