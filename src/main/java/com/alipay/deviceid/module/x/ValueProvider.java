package com.alipay.deviceid.module.x;

/**
 * Hands out a value on demand; for a request's LiveData, each call sends a new request.
 */
public interface ValueProvider<T> {
    T get();
}
