package com.qualador.airent.model.selectphonenum

/**
 * The result of a package step (sending the code, applying the package): code 1 means done.
 */
class ReturnData {
    var code: Int = 0
}
