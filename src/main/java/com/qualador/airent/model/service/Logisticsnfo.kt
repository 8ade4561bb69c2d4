/*
 * Two nullable strings and two nullable integer codes, defaulting to -1 and 0x04.
 */
package com.qualador.airent.model.service

class Logisticsnfo {
    var title: String? = ""
    var content: String? = ""
    var type: Int? = -1
    var color_type: Int? = 0x04
}
