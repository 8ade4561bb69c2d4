/*
 * Exposes the version request and a click command for a demo screen; fetchVersion runs during
 * construction, so the request starts together with the view model.
 */
package com.qualador.airent.global.activity.test

import android.view.View
import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel
import com.qualador.commonlib.utils.ToastUtils
import com.alipay.deviceid.module.x.ConditionalActionImpl
import rx.functions.Action1

class DemoViewModel(private val responsetory: DemoRepository) : MvvmBaseViewModel() {

    val versionLiveData = responsetory.fetchVersion()


    /**
     * Shows the same error toast whatever view is passed in.
     */
    private object ClickLogger : Action1<View> {
        override fun call(t: View) {
            logClick(t);
        }




        private fun logClick(view: View) {
            ToastUtils.showErrorToast("jkjkjkjkk")
        }
    }


    val clickCommand = ConditionalActionImpl(ClickLogger)


}
