package com.alipay.deviceid.module.binding;

import com.qualador.commonlib.utils.ErrorHandler;

import rx.Subscriber;

/**
 * The request subscriber the callers extend: each value goes to onSuccess(T); a failure goes to
 * onFailure(Throwable), which shows it through ErrorHandler unless overridden.
 */
public abstract class RequestSubscriber<T> extends Subscriber<T> {

    protected abstract void onSuccess(T data);

    protected void onFailure(Throwable error) {
        ErrorHandler.handleError(error);
    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onError(Throwable error) {
        onFailure(error);
    }

    @Override
    public void onCompleted() {
    }
}
