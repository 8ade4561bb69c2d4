/*
 * Abstract binding base for a TimeItem row. It exposes the check icon view and holds the bindable
 * item that TimeItemBindingImpl reads when it fills the row.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lorrotix.shortrent.model.giveback.TimeItem;

public abstract class TimeItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView checkIconView;
    @Bindable
    protected TimeItem timeItem;

    /**
     * Keeps the check icon view passed up by the subclass from slot 2 of its bindings array.
     */
    protected TimeItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView checkIconView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkIconView = checkIconView;
    }

}
