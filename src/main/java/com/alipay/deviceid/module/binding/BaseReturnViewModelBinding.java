/*
 * Base for bindings driven by a CouponItemViewModel. It holds no views, so a subclass keeps its
 * own view fields and registers the model's observables.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BaseReturnViewModelBinding extends ViewDataBinding {
    @Bindable
    protected CouponItemViewModel viewModel;

    protected BaseReturnViewModelBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
