/*
 * Click handler that opens the Flutter container route with path "product/sku" and productId
 * "217". It matches the other sku actions except for that id and never reads the View.
 */
package com.lorrotix.shortrent.besiness

import android.view.View
import com.lorrotix.commonservice.utils.router.ArouterUtils
import rx.functions.Action1

/**
 * 查看款式Action
 */
internal object Sku217Action : Action1<View> {

    override fun call(view: View) {
        handleClick(view)
    }


    fun handleClick(view: View) {
        ArouterUtils.getRouter().build("/ShortRent/aFlutterContainer")
            .withString("path","product/sku")
            .withString("productId","217")
            .navigation()
    }
}
