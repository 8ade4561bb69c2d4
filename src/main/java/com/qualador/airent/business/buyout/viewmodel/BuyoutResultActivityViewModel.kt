/*
 * Holds the buyout result screen's state and click commands. onTypeChanged picks which repository
 * call to make, stores the LiveData it returns, and then calls back into the activity to set up
 * its binding or title layout. Because of this order, the activity can read the fresh LiveData
 * from inside that callback. The exit command goes to the user home screen, and the detail command
 * opens the service detail page for this order and product.
 */
package com.qualador.airent.business.buyout.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.view.View
import com.qualador.airent.business.buyout.BuyoutResultActivity
import com.qualador.airent.global.AppApplication
import com.qualador.airent.model.buyout.BuyoutStatusInfo
import com.qualador.airent.model.buyout.OverdueBuyoutInfo
import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel
import com.qualador.commonlib.network.RequestState
import com.alipay.deviceid.module.x.BuyoutResultRepository
import com.alipay.deviceid.module.binding.Navigator
import com.alipay.deviceid.module.x.ConditionalActionImpl
import rx.functions.Action1

class BuyoutResultActivityViewModel(private val activity: BuyoutResultActivity,
                                    val orderId: String?, val productId: String?, private val skuId: String?,
                                    private val responsetory: BuyoutResultRepository) : MvvmBaseViewModel() {

    private val titleLiveData: MutableLiveData<String> = MutableLiveData()
    private val stepLiveData: MutableLiveData<Int> = MutableLiveData()

    /**
     * Stays null until onTypeChanged(0) runs. The setter is private, so only that path replaces
     * it.
     */
    var buyoutResultLiveData: MutableLiveData<RequestState<BuyoutStatusInfo>>? = null
        private set

    /**
     * Stays null until onTypeChanged(1) runs, and it is replaced on every such call.
     */
    var overdueBuyoutLiveData: MutableLiveData<RequestState<OverdueBuyoutInfo>>? = null
        private set



    /**
     * The clicked view is ignored, so every exit click leads to the same user home screen.
     */
    val exitCommand = ConditionalActionImpl<View>(ClickNavigator)

    /**
     * orderId and productId are read at click time, from the values given to the constructor.
     */
    val detailCommand = ConditionalActionImpl<View>(
            Action1<View> {
                val application = AppApplication.application
                Navigator.INSTANCE.openServiceDetail(application, orderId, productId)
            })

    /**
     * 0 loads the regular buyout result, 1 loads the overdue buyout info.
     */
    fun onTypeChanged(type: Int?) {
        // Any other value, including null, does nothing and leaves both LiveData fields as they
        // were.
        when (type) {
            0 -> {
                // Assigned before the activity callback so that initBinding sees the new LiveData
                // rather than null or an earlier instance.
                buyoutResultLiveData = responsetory.getBuyoutResult(orderId, productId, skuId)
                activity.initBinding()
            }
            1 -> {
                overdueBuyoutLiveData = responsetory.getContractStatus(orderId, productId)
                activity.initTitleLayout()
            }
        }

    }

    protected object ClickNavigator : Action1<View> {
        override fun call(o: View?) {
            // The cast throws if the command delivers a null view.
            openTarget(o as View)
        }

        fun openTarget(view: View) {
            val application = AppApplication.application
            Navigator.INSTANCE.openUserHome(application)
        }
    }
}
