/*
 * Holds what is shown after signing: highlighted text, result code, title, icon, buttons and an
 * optional popup.
 */
package com.qualador.airent.model.submit

class AgreementSignResult {
    var text: String? = "" //上方染成蓝色的文案，用于提示接下去的操作
    var sign_result: String? = "" //CN 如跳转小程序，则返回小程序码
    var page_title: String? = ""
    var text_icon: String? = ""
    var button_list: ArrayList<BottonList>? = null
    var popup_info: PopupInfo? =null
}
