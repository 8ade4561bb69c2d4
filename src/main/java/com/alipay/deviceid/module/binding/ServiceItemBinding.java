/*
 * Abstract binding base that holds the bindable ServiceItem read by ServiceItemBindingImpl to fill
 * its icon, header and content views.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorrotix.shortrent.model.product.ServiceItem;

public abstract class ServiceItemBinding extends ViewDataBinding {
    @Bindable
    protected ServiceItem serviceItem;

    protected ServiceItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
