/*
 * Abstract data binding base for a two-text layout: a bindable ContactShopViewModel plus two final
 * text views. A subclass such as TwoTextItemBinding resolves the views, hands them in and
 * implements setModel.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class TwoTextBinding extends ViewDataBinding {

    /**
     * Read by the subclass on each rebind; it may be null.
     */
    @Bindable
    protected ContactShopViewModel model;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    protected TwoTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView title, TextView subtitle) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setModel(@Nullable ContactShopViewModel model);

}
