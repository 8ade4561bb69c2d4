package com.alipay.deviceid.module.binding;

/**
 * No-argument callback; nothing is passed in or returned.
 */
public interface ActionCallback {
    void onAction();
}
