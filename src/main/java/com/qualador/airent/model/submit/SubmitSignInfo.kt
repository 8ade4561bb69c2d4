package com.qualador.airent.model.submit

/**
 * Carries a signing result; all three fields start as empty strings.
 */
class SubmitSignInfo {
    var handle_result: String? = ""
    var user_phone: String? = ""// 授权手机号
    var sign_no: String? = ""// 协议编号
}
