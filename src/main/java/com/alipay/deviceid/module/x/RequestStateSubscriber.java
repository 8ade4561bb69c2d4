package com.alipay.deviceid.module.x;

import android.arch.lifecycle.MutableLiveData;
import android.os.Looper;

import com.alipay.deviceid.module.binding.RequestSubscriber;
import com.qualador.commonlib.network.RequestState;

/**
 * Subscriber that turns a request's outcome into RequestState on the given LiveData: the value as
 * success, a failure as error (also shown through RequestSubscriber's error handling). Set directly on the main
 * thread, posted from any other.
 */
public class RequestStateSubscriber<T> extends RequestSubscriber<T> {

    private final MutableLiveData<RequestState<T>> data;

    public RequestStateSubscriber(MutableLiveData<RequestState<T>> data) {
        this.data = data;
    }

    @Override
    protected void onSuccess(T value) {
        set(RequestState.Companion.success(value, false));
    }

    @Override
    protected void onFailure(Throwable error) {
        set(RequestState.Companion.<T>error(error, null));
        super.onFailure(error);
    }

    private void set(RequestState<T> state) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(state);
        } else {
            data.postValue(state);
        }
    }
}
