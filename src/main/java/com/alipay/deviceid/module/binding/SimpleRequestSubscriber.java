package com.alipay.deviceid.module.binding;

/**
 * The request subscriber of the screens' one-off calls (user info, version tips, pay page): the
 * value goes to onSuccess(T); a failure is shown as RequestSubscriber shows it.
 */
public abstract class SimpleRequestSubscriber<T> extends RequestSubscriber<T> {
}
