/*
 * Makes a MediatorLiveData follow another LiveData: each value the source emits is set on the
 * target, and the target is returned for chaining.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

public class LiveDataUtils {
    public static <T> MediatorLiveData<T> mirrorSource(MediatorLiveData<T> target, LiveData<T> source) {
        target.addSource(source, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // MediatorLiveData delivers source values here only while the target has active
                // observers.
                target.setValue(t);
            }
        });
        return target;
    }
}
