package com.alipay.deviceid.module.binding;

import android.text.TextUtils;

/**
 * The container's handler of a page's calls, as ContainerProvider hands it out. The bridge's own
 * "h5PageJsCall" (its report of a call that failed) goes on to the page; a call without a function
 * name is an invalid parameter; no other function is served in this app, so the rest are not found.
 */
class DefaultContainerApi implements com.antgroup.zmxy.mobile.android.container.api.h {

    @Override
    public com.antgroup.zmxy.mobile.android.container.api.j a(com.antgroup.zmxy.mobile.android.container.api.a bridge,
            com.antgroup.zmxy.mobile.android.container.api.e event) {
        String funcName = event.b();
        if (TextUtils.isEmpty(funcName)) {
            return com.antgroup.zmxy.mobile.android.container.api.j.INVALID_PARAM;
        }
        if ("h5PageJsCall".equals(funcName)) {
            bridge.b(event);
            return com.antgroup.zmxy.mobile.android.container.api.j.NONE;
        }
        return com.antgroup.zmxy.mobile.android.container.api.j.NOT_FOUND;
    }
}
