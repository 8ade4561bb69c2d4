package com.alipay.deviceid.module.binding;

import com.qualador.commonlib.network.RetryWithDelay;

import rx.Observable;
import rx.functions.Func1;

/**
 * The retry rule of the app's request chains (RequestTransformers): a fresh RetryWithDelay per
 * chain, since it counts its attempts per instance.
 */
public class RetryRule {

    public static Func1<Observable<? extends Throwable>, Observable<?>> create() {
        return new RetryWithDelay();
    }
}
