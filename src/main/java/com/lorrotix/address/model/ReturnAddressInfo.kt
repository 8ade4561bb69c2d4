/*
 * Pairs a ReturnAddress with an untyped store entry, both null until set.
 */
package com.lorrotix.address.model

class ReturnAddressInfo {
    // 返回地址信息
    var userDeliveryInfo: ReturnAddress? = null
    var userStoreInfo: Any? = null
}
