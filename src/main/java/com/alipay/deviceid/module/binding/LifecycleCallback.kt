/*
 * Callback pair for start and stop notifications; neither method takes arguments.
 */
package com.alipay.deviceid.module.binding

interface LifecycleCallback {
    fun onStart()
    fun onStop()
}
