/*
 * Fetches the coupons tied to a live broadcast and claims them from the primary API. Each call
 * returns a fresh live data holder, which its LiveDataSubscriber fills when the response comes
 * back.
 */
package com.alipay.deviceid.module.binding

import android.arch.lifecycle.MutableLiveData
import com.qualador.commonlib.base.mvvm.LiveDataFactory
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.RequestState
import com.lorrotix.sellflow.model.live.CouponDetail
import com.lorrotix.sellflow.model.live.LiveRoomDrawCoupon

class LiveCouponViewModel : LiveDataFactory() {

    fun getCouponDetails(broadcast_sn: String):MutableLiveData<RequestState<ArrayList<CouponDetail>>>{
        val liveData = createLiveData<ArrayList<CouponDetail>>()
        ApiClients.getPrimaryApi().getBroadcastCoupons(broadcast_sn)
            .compose(ApiTransformers.unwrapData<ArrayList<CouponDetail>>())
            .subscribe(LiveDataSubscriber(liveData))

        return liveData
    }

    fun drawCoupon(broadcast_sn: String, coupon_ids:String):MutableLiveData<RequestState<LiveRoomDrawCoupon>>{
        val liveData = createLiveData<LiveRoomDrawCoupon>()
        // The product id argument goes as an empty string, so this claim is keyed by coupon ids
        // alone. LiveRoomViewModel.drawProductCoupon uses the same endpoint the other way round.
        ApiClients.getPrimaryApi().drawBroadcastCoupon(broadcast_sn,"", coupon_ids)
            .compose(ApiTransformers.unwrapData<LiveRoomDrawCoupon>())
            .subscribe(LiveDataSubscriber(liveData))

        return liveData
    }
}
