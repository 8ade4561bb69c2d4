/*
 * Loads a broadcast's room information and its refreshed poll data from the primary API. The two
 * calls are independent of each other. Each returns a new live data holder instead of reusing one,
 * so a caller that polls repeatedly gets a different holder every time and must observe each one.
 */
package com.alipay.deviceid.module.binding

import android.arch.lifecycle.MutableLiveData
import com.qualador.commonlib.base.mvvm.LiveDataFactory
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.RequestState
import com.lorrotix.sellflow.model.live.LivePollData
import com.lorrotix.sellflow.model.live.LiveRoomInfo

class LivePollViewModel : LiveDataFactory() {

    fun getLiveRoomInfo(broadcast_sn: String):MutableLiveData<RequestState<LiveRoomInfo>>{
        val liveData = createLiveData<LiveRoomInfo>()
        ApiClients.getPrimaryApi().getBroadcastInfo(broadcast_sn)
            .compose(ApiTransformers.unwrapData<LiveRoomInfo>())
            .subscribe(LiveDataSubscriber(liveData))
        return liveData
    }

    fun getPollData(broadcast_sn: String):MutableLiveData<RequestState<LivePollData>>{
        val liveData = createLiveData<LivePollData>()
        ApiClients.getPrimaryApi().refreshBroadcast(broadcast_sn)
            .compose(ApiTransformers.unwrapData<LivePollData>())
            .subscribe(LiveDataSubscriber(liveData))

        return liveData
    }
}
