/*
 * Declares an abstract ViewDataBinding base that only forwards the binding component, root view
 * and observable-field count to ViewDataBinding.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BaseSimpleBinding extends ViewDataBinding {


    protected BaseSimpleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
