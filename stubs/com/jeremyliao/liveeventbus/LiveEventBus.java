// Stand-in for LiveEventBus 1.5 (com.jeremyliao.liveeventbus), which Maven Central serves only for AndroidX:
// an event bus on android.arch LiveData: one channel per key; observers bound to a lifecycle get the
// values posted after they start observing (not the last one before), while their owner is active.
package com.jeremyliao.liveeventbus;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.os.Handler;
import android.os.Looper;

import com.jeremyliao.liveeventbus.core.Observable;

import java.util.HashMap;
import java.util.Map;

public final class LiveEventBus {
    private static final Map<String, Channel<Object>> BUS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private LiveEventBus() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> Observable<T> get(String key, Class<T> type) {
        Channel<Object> channel = BUS.get(key);
        if (channel == null) {
            channel = new Channel<>();
            BUS.put(key, channel);
        }
        return (Observable<T>) (Observable<?>) channel;
    }

    @SuppressWarnings("unchecked")
    public static <T> Observable<T> get(String key) {
        return (Observable<T>) get(key, Object.class);
    }

    private static final class Channel<T> implements Observable<T> {
        private final MutableLiveData<T> liveData = new MutableLiveData<>();
        private int version = 0;

        @Override
        public void post(final T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                version++;
                liveData.setValue(value);
            } else {
                MAIN.post(() -> post(value));
            }
        }

        /** Skips the value already held when observing starts. */
        private Observer<T> wrap(final Observer<T> observer) {
            final int startVersion = version;
            return value -> {
                if (version > startVersion) observer.onChanged(value);
            };
        }

        @Override
        public void observe(LifecycleOwner owner, Observer<T> observer) {
            liveData.observe(owner, wrap(observer));
        }
    }
}
