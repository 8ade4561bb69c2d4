/*
 * Holds nullable login and mobile-binding flags, mobile number and portrait.
 */
package com.qualador.airent.model.home

data class User(
    var is_login: Boolean?, var bind_mobile: Boolean?, var mobile: String?,
    var head_portrait: String?
)
