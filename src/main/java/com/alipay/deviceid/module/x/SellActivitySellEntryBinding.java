/*
 * Abstract binding for a layout with two buttons and a SellEntryViewModel variable; it stores the
 * buttons as public final fields for callers.
 */
package com.alipay.deviceid.module.x;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.lorrotix.sellflow.SellEntryViewModel;

public abstract class SellActivitySellEntryBinding extends ViewDataBinding {

    @Bindable
    protected SellEntryViewModel mViewModel;
    @NonNull
    public final Button mBtnFirst;

    @NonNull
    public final Button mBtnSecond;

    /**
     * localFieldCount goes straight to ViewDataBinding, and the first and second buttons are
     * stored as given, in that order.
     */
    protected SellActivitySellEntryBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button mBtnFirst, Button mBtnSecond) {
        super(bindingComponent, root, localFieldCount);
        this.mBtnFirst = mBtnFirst;

        this.mBtnSecond = mBtnSecond;

    }

}
