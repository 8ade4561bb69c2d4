/*
 * Names the payment channel used; NULL is the state before one is chosen.
 */
package com.lorrotix.pay.entity

import java.io.Serializable

enum class PayType : Serializable {
    ALIPAY,
    //使用微信支付
    WEIXIN,
    //初始化状态
    NULL;
}
