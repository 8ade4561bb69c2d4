/*
 * Wraps the one-key login SDK manager. login applies the UI config and opens the auth page,
 * reporting the outcome through OneKeyLoginCallback, and release closes that page.
 */
package com.alipay.deviceid.module.binding

import android.util.Log

object ShanyanSdkHelper {
    val TAG: String = "OneKeyLog"

    fun login(config: ShanyanUiConfig, callback: OneKeyLoginCallback) {
        // The theme is set before the page opens so that it applies; the same config fills both
        // theme arguments.
        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().setAuthThemeConfig(config, config)
        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().openLoginAuth(false, ShanyanResultListener(callback), ShanyanErrorListener(callback))
    }


    fun release() {
        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().finishAuthActivity()
    }

    private class ShanyanResultListener(private val callback: OneKeyLoginCallback?) : ResultListener {
        override fun onResult(code: Int, result: String) {
            // Only code 1000 is passed on as success; any other code goes to onFailure with the
            // SDK's message.
            if (code == 1000) {
                Log.e(TAG, "打开创蓝登录页面")
                callback?.onSuccess()
            } else {
                Log.e(TAG, "创蓝登录页面打开失败，错误码：$code >> $result")
                callback?.onFailure(code, result)
            }
        }

    }

    private class ShanyanErrorListener(private val callback: OneKeyLoginCallback?) : ErrorListener
}
