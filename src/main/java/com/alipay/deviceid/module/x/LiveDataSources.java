package com.alipay.deviceid.module.x;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

/**
 * Feeds a screen's long-lived LiveData from one request's LiveData: every value the request
 * posts becomes the target's value.
 */
public final class LiveDataSources {

    private LiveDataSources() {
    }

    public static <T> void feed(final MediatorLiveData<T> target, LiveData<T> source) {
        target.addSource(source, target::setValue);
    }
}
