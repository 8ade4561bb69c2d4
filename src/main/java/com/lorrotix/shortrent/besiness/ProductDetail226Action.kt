/*
 * Click handler that navigates to the native "/ShortRent/aProductDetail" route with the fixed
 * productId "226". The View argument is not read.
 */
package com.lorrotix.shortrent.besiness

import android.view.View
import com.lorrotix.commonservice.utils.router.ArouterUtils
import rx.functions.Action1

/**
 *商品详情Action
 */
internal object ProductDetail226Action : Action1<View> {

    override fun call(view: View) {
        handleClick(view)
    }

    fun handleClick(view: View) {
        ArouterUtils.getRouter().build("/ShortRent/aProductDetail").withString("productId", "226").navigation()
    }
}
