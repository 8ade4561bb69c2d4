// Stand-in for LiveEventBus 1.5 (com.jeremyliao.liveeventbus), which Maven Central serves only for AndroidX:
// the channel of one key: post a value, or observe the values posted after observing.
package com.jeremyliao.liveeventbus.core;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;

public interface Observable<T> {
    void post(T value);

    void observe(LifecycleOwner owner, Observer<T> observer);
}
