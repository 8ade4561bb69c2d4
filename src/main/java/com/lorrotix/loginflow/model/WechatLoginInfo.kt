/*
 * Plain mutable holder for account binding and registration fields; all six are nullable yet start
 * as false or an empty string.
 */
package com.lorrotix.loginflow.model

class WechatLoginInfo {
    /**
     * 是否有绑定账号
     */
    var bind_account: Boolean? = false

    /**
     * 是否需要新注册用户
     */
    var is_register: Boolean? = false

    /**
     * 已经绑定过的wechat,useridv2
     */
    var bind_useridv2: String? = ""

    /**
     * 以及绑定的wechat--》token
     */
    var bind_usertoken: String? = ""

    /**
     * 用于study --> id 密文
     */
    var wechat_unionid: String? = ""

    var track_user_id: String? = ""
}
