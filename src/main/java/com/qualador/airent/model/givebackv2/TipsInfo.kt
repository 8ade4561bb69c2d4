/*
 * Holds a tip's title, body, service type, tip type and link URL, all nullable strings.
 */
package com.qualador.airent.model.givebackv2

//tips信息
class TipsInfo {
    var title: String? = ""//标题
    var content: String? = ""
    var service_type: String? = ""
    var tip_type: String? = ""
    var link_url: String? = ""
}
