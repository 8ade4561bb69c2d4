/*
 * Wraps one nullable RentFee, which stays null until something assigns it.
 */
package com.lorrotix.shortrent.model.flutter

class ShortRentFeeInfo {
    var rent_fee: RentFee? = null
}
