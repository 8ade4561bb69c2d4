/*
 * Rx action on a string whose call ignores its argument and does nothing.
 */
package com.lorrotix.orderflow.mvp.ui.business.product.fragment

import rx.functions.Action1

internal class NoOpStringAction : Action1<String> {
    override fun call(t: String?) {
    }
}
