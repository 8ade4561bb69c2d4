/*
 * Backs a live-room coupon list screen and sends user actions either back into the owning fragment
 * or out as events on the default EventBus. Drawing a coupon goes to the fragment only when
 * UserPrefs reports a user id; otherwise the user gets a toast and the login flow starts. Closing
 * goes out as an event rather than a direct call.
 */
package com.lorrotix.sellflow.besiness.live.viewmodel

import android.databinding.ObservableBoolean
import android.view.View
import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.commonlib.utils.UserPrefs
import com.alipay.deviceid.module.x.ConditionalActionImpl
import com.lorrotix.commonservice.login.LoginHelper
import com.lorrotix.sellflow.besiness.live.fragment.LiveCouponListFragment
import org.greenrobot.eventbus.EventBus
import rx.functions.Action1

class LiveCouponListViewModel(private val fragment: LiveCouponListFragment) : MvvmBaseViewModel() {

    var enabled = ObservableBoolean(true)

    val closeCommand: ConditionalActionImpl<View> = ConditionalActionImpl(Action1 {
        postCloseEvent()
    })

    val emptyCommand: ConditionalActionImpl<View> = ConditionalActionImpl(CouponListNoOpClickAction)

    /**
     * With no user id, no draw is attempted at all, so coupon_id is dropped rather than retried
     * after login.
     */
    fun drawCoupon(coupon_id: String){
        if (UserPrefs.hasUserIdV2()){
            fragment.drawLiveCoupon(coupon_id)
        }else{
            ToastUtils.showMessage("您还未登录")
            LoginHelper.loginAndNavigate(
                1,
                ""
            )
        }
    }

    /**
     * Handlers tell this event apart only by its event string, and it carries no data.
     */
    fun postCloseEvent(){
        val eventBusBean = EventBusBean()
        eventBusBean.event = "live_coupon_list_close"
        EventBus.getDefault().post(eventBusBean)
    }

}
