/*
 * Backs an ad screen with two click commands. skipCommand logs the click and sets skipEvent to
 * true, so an observer of skipEvent can leave the screen. straightSkipCommand reads the first
 * entry of versionInfo's homePic and passes it to routeToPage, which picks a navigation target
 * from its redirect_type. versionInfo has to be filled before straightSkipCommand fires, or the
 * click does nothing.
 */
package com.qualador.airent.business.home.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.net.Uri
import android.text.TextUtils
import com.qualador.airent.model.home.HomePage
import com.qualador.airent.model.home.VersionInfoV3
import com.qualador.airent.util.TrackingUtils
import com.qualador.airent.util.router.RoutePaths
import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel
import com.qualador.commonlib.utils.StringUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.deviceid.module.x.AdFragmentRepository
import com.alipay.deviceid.module.x.ConditionalActionImpl
import com.lorrotix.commonservice.utils.router.ArouterUtils
import rx.functions.Action0

class AdFragmentViewModel(adFragmentRepo: AdFragmentRepository) : MvvmBaseViewModel() {

    val skipEvent = MutableLiveData<Boolean>()

    val versionInfo: MutableLiveData<VersionInfoV3> = MutableLiveData()

    val skipCommand: ConditionalActionImpl<*> = ConditionalActionImpl<Any>(Action0 {
        TrackingUtils.logErrorWithParam("Clicked", "SkipAD")
        skipEvent.value = true
    })

    val straightSkipCommand: ConditionalActionImpl<*> = ConditionalActionImpl<Any>(Action0 {
        // Nothing is logged or routed while versionInfo is unset or homePic is null or empty, and
        // only index 0 is ever used.
        if (versionInfo.value != null) {
            val homePages = versionInfo.value?.homePic
            if (homePages != null && homePages.size > 0) {
                val homePage = homePages[0]
                TrackingUtils.logErrorWithParam("Clicked", "StraightSkip\t" + homePage.img_url)
                routeToPage(homePage)
            }
        }
    })

    /**
     * The redirect_type value selects one branch: "webview" opens ACTIVITY_PAGE with url and
     * title, "native" opens product detail, and "route" parses routeUrl as a URI. Any other value
     * does nothing.
     */
    private fun routeToPage(homePage: HomePage) {
        when {
            TextUtils.equals(homePage.redirect_type, "webview") -> {
                val url = homePage.redirect_url
                ArouterUtils.getRouter()
                        .build(RoutePaths.ACTIVITY_PAGE)
                        .withString("url", url)
                        .withString("title", homePage.title).navigation()
            }
            // Only page_type "productDetail" navigates, and other native page types are ignored. A
            // null product_id is passed as a null productId string.
            TextUtils.equals(homePage.redirect_type, "native") -> when (homePage.page_type) {
                "productDetail" -> {

                    ArouterUtils.getRouter()
                            .build(RoutePaths.PRODUCT_DETAIL_NEW)
                            .withString("productId", homePage.params?.product_id?.toString())
                            .navigation()
                }
            }
            TextUtils.equals(homePage.redirect_type, "route") -> {
                val urlString = homePage.routeUrl


                // An empty or missing routeUrl skips navigation rather than building a route from
                // an empty URI.
                if (StringUtils.isNotEmpty(urlString)) {

                    val uri = Uri.parse(urlString)

                    ARouter.getInstance().build(uri).navigation()
                }


            }

        }


    }
}
