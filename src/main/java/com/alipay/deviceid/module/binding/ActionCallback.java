/*
 * Declares one no-argument callback method for callers to implement.
 */
package com.alipay.deviceid.module.binding;

public interface ActionCallback {
    void onAction();
}
