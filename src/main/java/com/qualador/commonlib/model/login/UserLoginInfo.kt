/*
 * Serializable holder of a user id and access token; is_register defaults to false and
 * track_user_id to empty.
 */
package com.qualador.commonlib.model.login

import java.io.Serializable

data class UserLoginInfo(
        var userIdV2: String?,
        var userAccessToken: String?,
        var is_register: Boolean? = false,//是否注册
        var track_user_id: String? = ""
):Serializable
