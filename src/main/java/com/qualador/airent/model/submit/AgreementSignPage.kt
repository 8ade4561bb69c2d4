/*
 * Mutable model of the agreement signing page, holding signer identity, notice and button text,
 * and its list of agreements.
 */
package com.qualador.airent.model.submit

class AgreementSignPage {
    var user_name: String? = ""
    var user_ident_no: String? = ""
    var user_phone: String? = ""
    var agree_notice:String? =""   //vcode 获取页面，《租赁合同》及《相关协议》下面的提示
    var text: String? = ""
    var page_title: String? = ""
    var button_name: String?=""    //按钮文案
    var is_jn: Boolean? = false    //是否爵迹协议
    var jn_url:String? =""  //爵迹外链
    /**
     * Stays null rather than empty until set.
     */
    var agreement_info: ArrayList<AgreementInfo>? = null
}
