/*
 * Callback with one method, invoked when the user confirms an action.
 */
package com.alipay.deviceid.module.binding;

public interface ConfirmCallback {
    void onConfirm();
}
