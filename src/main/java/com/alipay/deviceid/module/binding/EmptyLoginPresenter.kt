/*
 * A LoginPresenterContract whose release does nothing, since it holds no state.
 */
package com.alipay.deviceid.module.binding

class EmptyLoginPresenter : LoginPresenterContract {
    override fun release() {
    }
}
