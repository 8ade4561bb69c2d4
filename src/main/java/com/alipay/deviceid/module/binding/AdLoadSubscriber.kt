/*
 * Subscriber that, once a response arrives successfully, posts an "eb_home_load_ad" EventBus event
 * and ignores the response itself.
 */
package com.alipay.deviceid.module.binding

import com.qualador.commonlib.model.EventBusBean
import com.qualador.httplib.basebean.BaseRespose
import org.greenrobot.eventbus.EventBus

class AdLoadSubscriber : ErrorLoggingSubscriber<BaseRespose<*>?>() {
    override fun onSuccess(baseRespose: BaseRespose<*>?) {
        val bean=EventBusBean()
        bean.event = "eb_home_load_ad"
        EventBus.getDefault().post(bean)
    }
}
