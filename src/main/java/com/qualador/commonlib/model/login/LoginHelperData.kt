/*
 * Groups a UserLoginInfo with an integer type and the isFinishActivitys flag.
 */
package com.qualador.commonlib.model.login

class LoginHelperData(
    var userLoginInfo: UserLoginInfo,
    var type: Int,
    var isFinishActivitys: Boolean
)
