/*
 * Holds the view model for a coupon fragment whose only command, couponCommand, hides that
 * fragment's loading indicator. Init stores the fragment and the coupon data source passed to the
 * constructor.
 */
package com.lorrotix.sellflow.besiness.product.viewmodel

import android.view.View

import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel
import com.alipay.deviceid.module.binding.DiscountCouponViewModel
import com.alipay.deviceid.module.x.ConditionalActionImpl
import com.lorrotix.sellflow.besiness.product.fragment.ReceiveCouponFragment

import rx.functions.Action1

class ReceiveCouponViewModel(fragment: ReceiveCouponFragment, resp: DiscountCouponViewModel)
    : MvvmBaseViewModel() {
    private val resp: DiscountCouponViewModel
    val fragment: ReceiveCouponFragment
    val couponCommand: ConditionalActionImpl<View> = ConditionalActionImpl<View>(
        Action1<View> { v ->  fragment.hideLoading() })

    /**
     * Assigns the constructor arguments to the declared properties.
     */
    init {
        this.fragment = fragment
        this.resp = resp
    }
}
