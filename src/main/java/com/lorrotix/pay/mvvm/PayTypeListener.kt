/*
 * Callbacks from the pay-type list that report the chosen item and the installment count.
 */
package com.lorrotix.pay.mvvm

import com.lorrotix.pay.entity.PayItem

interface PayTypeListener {
    fun onPayItemSelected(item: PayItem)
    fun onNumberSelected(years: Int?)
}
