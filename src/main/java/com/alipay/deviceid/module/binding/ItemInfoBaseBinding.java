/*
 * Holds the title view shared by item-info bindings and the itemInfo value that a subclass sets
 * and announces as a bindable property. The constructor stores the title view after passing the
 * root and localFieldCount to ViewDataBinding.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.model.submit.ItemInfo;

public abstract class ItemInfoBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @Bindable
    protected ItemInfo itemInfo;

    protected ItemInfoBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
}
