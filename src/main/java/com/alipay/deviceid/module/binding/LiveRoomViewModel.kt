/*
 * Serves a live room screen by loading the broadcast's room information and claiming a coupon for
 * one product in it. Each call creates its own live data holder, and the primary API's response is
 * delivered to that holder.
 */
package com.alipay.deviceid.module.binding

import android.arch.lifecycle.MutableLiveData
import com.qualador.commonlib.base.mvvm.LiveDataFactory
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.RequestState
import com.lorrotix.sellflow.model.live.LiveRoomDrawCoupon
import com.lorrotix.sellflow.model.live.LiveRoomInfo

class LiveRoomViewModel :LiveDataFactory(){

    fun getLiveRoomInfo(broadcast_sn: String):MutableLiveData<RequestState<LiveRoomInfo>>{
        val liveData = createLiveData<LiveRoomInfo>()
        ApiClients.getPrimaryApi().getBroadcastInfo(broadcast_sn)
            .compose(ApiTransformers.unwrapData<LiveRoomInfo>())
            .subscribe(LiveDataSubscriber(liveData))
        return liveData
    }

    fun drawProductCoupon(broadcast_sn: String, product_id:String):MutableLiveData<RequestState<LiveRoomDrawCoupon>>{
        val liveData = createLiveData<LiveRoomDrawCoupon>()
        // Coupon ids go as an empty string, so the claim is keyed by product id only, the reverse
        // of LiveCouponViewModel.drawCoupon.
        ApiClients.getPrimaryApi().drawBroadcastCoupon(broadcast_sn,product_id, "")
            .compose(ApiTransformers.unwrapData<LiveRoomDrawCoupon>())
            .subscribe(LiveDataSubscriber(liveData))
        return liveData
    }
}
