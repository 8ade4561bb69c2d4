/*
 * Abstract binding base that holds the bindable OrderDetail. OrderDetailBindingImpl reads it when
 * it writes the title and price views.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorrotix.shortrent.model.submit.OrderDetail;

public abstract class OrderDetailBinding extends ViewDataBinding {
    @Bindable
    protected OrderDetail orderDetail;

    protected OrderDetailBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
