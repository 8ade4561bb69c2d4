/*
 * Runs a test screen on the V2 MVVM base with TestActivityViewModel as its main view model.
 * initData observes that model's versionInfo and restyles the error page, and a reload from that
 * page calls observeVersionInfo again.
 */
package com.qualador.airent.global.activity.test

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.qualador.airent.R
import com.qualador.airent.global.viewmodel.TestActivityViewModel
import com.alipay.deviceid.module.binding.ActivityTestBinding
import com.qualador.commonlib.base.mvvm2.MvvmBaseActivityV2
import com.qualador.commonlib.base.mvvm2.MvvmBaseViewModelV2
import com.qualador.commonlib.view.loadsir.callback.ErrorCallback
import com.kingja.loadsir.core.Transport

class TestActivity3 : MvvmBaseActivityV2<ActivityTestBinding, MvvmBaseViewModelV2>() {


    override fun provideViewModel(): MvvmBaseViewModelV2 {
        return bindLifecycle()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_test
    }


    override fun initData(savedInstanceState: Bundle?) {


        // The cast relies on mainViewModel coming from provideViewModel, which returns a
        // TestActivityViewModel through bindLifecycle.
        observeMainData((mainViewModel as TestActivityViewModel).versionInfo)
        loadService.setCallBack(ErrorCallback::class.java,ErrorViewTransport)
    }


    /**
     * Replaces the text of the error view's tv TextView; if the view is null or has no such
     * TextView, nothing changes.
     */
    private object ErrorViewTransport : Transport {
        override fun order(context: Context?, view: View?) {
            val textView = view?.findViewById<TextView>(R.id.tv)

            textView?.let {
                textView.text = "你出错了，知道么"
            }
        }

    }


    override fun onReload(v: View) {
        (mainViewModel as TestActivityViewModel).observeVersionInfo()
    }



    fun bindLifecycle(): TestActivityViewModel {
        return TestActivityViewModel()
    }


}
