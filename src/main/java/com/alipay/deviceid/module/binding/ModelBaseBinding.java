/*
 * Base for bindings driven by a PrivilegeItemViewModel. It holds no views, only that bindable
 * model field, and its constructor passes the root and localFieldCount straight to
 * ViewDataBinding.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ModelBaseBinding extends ViewDataBinding {

    protected ModelBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Bindable
    protected PrivilegeItemViewModel model;
}
