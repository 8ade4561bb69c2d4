package com.alipay.deviceid.module.binding;

import com.qualador.commonlib.utils.ErrorHandler;

import rx.Subscriber;

/**
 * The request subscriber the callers extend: each value goes to a(T); a failure goes to
 * a(Throwable), which shows it through ErrorHandler unless overridden.
 */
public abstract class RequestSubscriber<T> extends Subscriber<T> {

    protected abstract void a(T data);

    protected void a(Throwable error) {
        ErrorHandler.handleError(error);
    }

    @Override
    public void onNext(T data) {
        a(data);
    }

    @Override
    public void onError(Throwable error) {
        a(error);
    }

    @Override
    public void onCompleted() {
    }
}
