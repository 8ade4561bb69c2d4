/*
 * Base for observable view models: hosts call setActivity and then onInit on creation, and onClear
 * on destruction.
 */
package com.lorrotix.shortrent.base;

import android.databinding.BaseObservable;

import com.qualador.commonlib.base.BaseCommonActivity;

public abstract class BaseViewModel<T extends BaseCommonActivity> extends BaseObservable {
    protected T activity;

    public void setActivity(T activity) {
        this.activity = activity;
    }

    public abstract void onInit();

    public abstract void onClear();

    public void onRefresh() {

    }
}
