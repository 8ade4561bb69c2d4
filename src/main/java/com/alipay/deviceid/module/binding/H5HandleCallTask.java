/*
 * Runnable that holds one event and calls H5Bridge.handleJsCall with it only when run is called,
 * so the bridge can pass the work to a scheduling helper.
 */
package com.alipay.deviceid.module.binding;

class H5HandleCallTask implements Runnable {
    final H5Bridge bridge;

    final com.antgroup.zmxy.mobile.android.container.api.e event;

    H5HandleCallTask(H5Bridge bridge, com.antgroup.zmxy.mobile.android.container.api.e event) {
        this.bridge = bridge;
        this.event = event;
    }

    @Override
    public void run() {
        bridge.handleJsCall(event);
    }
}
