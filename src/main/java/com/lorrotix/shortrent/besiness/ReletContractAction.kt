/*
 * Click handler that opens the Flutter container route with path "contract/reletContract" and a
 * fixed tradeNo through the shared ArouterUtils router. The clicked View is not read.
 */
package com.lorrotix.shortrent.besiness

import android.view.View
import com.lorrotix.commonservice.utils.router.ArouterUtils
import rx.functions.Action1

/**
 *订单续租Action
 */
internal object ReletContractAction : Action1<View> {

    override fun call(view: View) {
        handleClick(view)
    }

    fun handleClick(view: View) {
        ArouterUtils.getRouter().build("/ShortRent/aFlutterContainer")
            .withString("path","contract/reletContract")
            .withString("tradeNo","2019060418825758899804979222915")
            .navigation()
    }
}
