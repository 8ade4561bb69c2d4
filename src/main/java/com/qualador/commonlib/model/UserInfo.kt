/*
 * Wraps an optional Info object that stays null until it is assigned.
 */
package com.qualador.commonlib.model

class UserInfo {
    var user_info: Info? = null
}
