/*
 * Abstract binding base for a ReturnPriceItem row. It exposes the name view and holds the bindable
 * item that ReturnPriceItemBindingImpl reads when it fills the row.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lorrotix.commonservice.model.ReturnPriceItem;

public abstract class ReturnPriceItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameView;
    /**
     * Assigned by setReturnPriceItem in the implementation, then read in executeBindings.
     */
    @Bindable
    protected ReturnPriceItem returnPriceItem;

    /**
     * Keeps the name view handed up by the subclass from slot 1 of its bindings array.
     */
    protected ReturnPriceItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView nameView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
    }

}
