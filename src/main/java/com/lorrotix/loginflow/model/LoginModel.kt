/*
 * Plain mutable holder for login result fields; every field is nullable yet starts as false or an
 * empty string, not null.
 */
package com.lorrotix.loginflow.model

class LoginModel {
    var res: Boolean? = false
    var operate_type: String? = "" //操作类型
    var user_id: String? = "" //老用户筛选，是否有绑定用户
    var open_id: String? = "" //老用户筛选，是否有绑定用户，用于绑定
    var alipay_user_id: String? = "" //老用户筛选，是否有绑定用户,用于绑定
    var user_token: String? = "" //统一用户token
    var is_register: Boolean? = false //是否新建用户
    var track_user_id: String? = "" //神策统一userId
    var message: String? = "" //提示
}
