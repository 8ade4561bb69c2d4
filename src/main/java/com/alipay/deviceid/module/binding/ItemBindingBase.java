/*
 * Abstract base for the item row binding that keeps the three row views and the bindable
 * itemViewModel. It leaves the setter to the subclass, which must record a dirty bit and request a
 * rebind.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class ItemBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView valueText;
    @Bindable
    protected ItemStateViewModel itemViewModel;

    /**
     * i is handed to ViewDataBinding as the number of observable slots the subclass registers.
     */
    protected ItemBindingBase(DataBindingComponent component, View view, int i, TextView tv_title, View view2, TextView tv_sub) {
        super(component, view, i);
        this.titleText = tv_title;
        this.divider = view2;
        this.valueText = tv_sub;
    }

    public abstract void setItemViewModel(@Nullable ItemStateViewModel itemViewModel);
}
