package com.alipay.deviceid.module.binding;

import android.view.View;

import rx.functions.Action1;

/**
 * ViewUtils under the short names its callers use: the instance is a, and a(view, action) is
 * setThrottledClickListener, which passes the first click of each second to the action.
 */
public final class ClickThrottle {

    public static final ClickThrottle a = new ClickThrottle();

    private ClickThrottle() {
    }

    public void a(View view, final Action1<? super View> callback) {
        ViewUtils.INSTANCE.setThrottledClickListener(view, v -> callback.call(v));
    }
}
