/*
 * Lists the outcomes a payment can end with, including a separate error state.
 */
package com.lorrotix.pay.entity

import java.io.Serializable

enum class PayCode : Serializable {
    SUCCESS,
    FAILED,
    CANCLE,
    //发生错误
    ERROR;

}
