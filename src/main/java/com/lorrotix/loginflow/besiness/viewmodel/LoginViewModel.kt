/*
 * Carries four LiveData events for the view and two commands that open the /app/activityPage
 * route. Each command passes a url built from the configured base url and either the registration
 * terms path or the service policy path.
 */
package com.lorrotix.loginflow.besiness.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.view.View

import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel
import com.qualador.commonlib.utils.StaticPageHolder
import com.alipay.deviceid.module.x.ConditionalActionImpl
import com.alipay.deviceid.module.binding.MmUrlConfig
import com.lorrotix.commonservice.utils.router.ArouterUtils

import rx.functions.Action1

class LoginViewModel(private val sourceFlag: Int, private val sourcePage: String?) : MvvmBaseViewModel() {

    val successEvent = MutableLiveData<View>()
    val errorEvent = MutableLiveData<View>()
    val loadingEvent = MutableLiveData<View>()
    val toastEvent = MutableLiveData<View>()

    /**
     * The url is MmUrlConfig().baseUrl concatenated directly with the static page path, so any separator
     * between them must come from one of the two values.
     */
    val termsCommand = ConditionalActionImpl<View>(Action1 {
        // Each click creates a new MmUrlConfig and reads StaticPageHolder.staticPage at that
        // moment, so changes made before the click show up in the url.
        ArouterUtils.getRouter().build("/app/activityPage")
            .withString("url", MmUrlConfig().baseUrl + StaticPageHolder.staticPage.registerTerms)
            .navigation()
    })

    /**
     * Differs from termsCommand only in using servicePolicy as the path.
     */
    val policyCommand = ConditionalActionImpl<View>(Action1 {
        ArouterUtils.getRouter().build("/app/activityPage")
            .withString("url", MmUrlConfig().baseUrl + StaticPageHolder.staticPage.servicePolicy)
            .navigation()
    })
}
