package com.alipay.deviceid.module.binding;

import android.view.View;

import rx.functions.Action1;

/**
 * Forwards to ViewUtils.setThrottledClickListener, which passes the first click of each second to
 * the action; the instance is INSTANCE.
 */
public final class ClickThrottle {

    public static final ClickThrottle INSTANCE = new ClickThrottle();

    private ClickThrottle() {
    }

    public void setThrottledClickListener(View view, final Action1<? super View> callback) {
        ViewUtils.INSTANCE.setThrottledClickListener(view, v -> callback.call(v));
    }
}
