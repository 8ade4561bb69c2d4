/*
 * Each method starts one network request and returns a new live data holder at once, which the
 * LiveDataSubscriber bound to it fills when the response arrives. The discount lookup goes through
 * the secondary API client and the coupon result through the primary one, and both pass the
 * response through ApiTransformers.unwrapData first.
 */
package com.alipay.deviceid.module.binding

import android.arch.lifecycle.MutableLiveData
import com.qualador.commonlib.base.mvvm.LiveDataFactory
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.RequestState
import com.lorrotix.sellflow.model.product.CouponResult
import com.lorrotix.sellflow.model.product.DiscountCoupon

class DiscountCouponViewModel : LiveDataFactory() {

    fun getDiscountCoupon(rent_id: String):MutableLiveData<RequestState<DiscountCoupon>>{
        val liveData = createLiveData<DiscountCoupon>()
        ApiClients.getSecondaryApi().getProductDiscount(rent_id)
            .compose(ApiTransformers.unwrapData<DiscountCoupon>())
            .subscribe(LiveDataSubscriber(liveData))
        return liveData
    }

    fun getCouponResult(coupon_id:String):MutableLiveData<RequestState<CouponResult>>{
        val liveData = createLiveData<CouponResult>()
        ApiClients.getPrimaryApi().getCoupon(coupon_id)
            .compose(ApiTransformers.unwrapData<CouponResult>())
            .subscribe(LiveDataSubscriber(liveData))

        return liveData
    }
}
