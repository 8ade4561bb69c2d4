/*
 * As a data class, its equals, hashCode, copy and toString use all nine constructor properties,
 * each nullable.
 */
package com.qualador.airent.model.user

data class LoginModel(
    var res: Boolean?,
    var operate_type: String?,
    var user_id: String?,
    var open_id:String?,
    var alipay_user_id:String?,
    var user_token: String?,
    var is_register: Boolean?,
    var track_user_id: String?,
    var message: String?
)
