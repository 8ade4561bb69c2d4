/*
 * Click handler that opens the Flutter container route with path "order/payResult" and a fixed
 * tradeNo through the shared ArouterUtils router. The clicked View is not read.
 */
package com.lorrotix.shortrent.besiness

import android.view.View
import com.lorrotix.commonservice.utils.router.ArouterUtils
import rx.functions.Action1

/**
 *订单跳转Action
 */
internal object PayResultAction : Action1<View> {

    override fun call(view: View) {
        handleClick(view)
    }

    fun handleClick(view: View) {
        ArouterUtils.getRouter().build("/ShortRent/aFlutterContainer")
            .withString("path","order/payResult")
            .withString("tradeNo","2019060318801619478616883222433")
            .navigation()
    }
}
