/*
 * Base for ViolationInfo bindings. It keeps only the bound object, so the subclass holds and maps
 * every view itself.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.qualador.airent.model.creditfootprint.ViolationInfo;

public abstract class BaseViolationInfoBinding extends ViewDataBinding {
    @Bindable
    protected ViolationInfo violationInfo;

    protected BaseViolationInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
