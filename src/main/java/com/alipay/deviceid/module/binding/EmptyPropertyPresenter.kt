/*
 * A property presenter whose release does nothing, since it holds no state.
 */
package com.alipay.deviceid.module.binding

class EmptyPropertyPresenter : PropertyContract.PropertyPresenter {
    override fun release() {
    }
}
