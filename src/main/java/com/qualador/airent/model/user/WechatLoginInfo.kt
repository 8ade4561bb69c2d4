/*
 * Nullable account-binding fields, with strings empty and both Boolean flags false by default.
 */
package com.qualador.airent.model.user

class WechatLoginInfo {
    var bind_usertoken: String? = ""
    var bind_useridv2: String? = ""
    var wechat_unionid: String? = ""
    var is_register: Boolean? = false
    var track_user_id: String? = ""
    var bind_account: Boolean? = false
}
