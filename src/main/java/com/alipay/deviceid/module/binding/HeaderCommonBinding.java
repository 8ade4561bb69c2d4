/*
 * Abstract data binding base that holds three bindable values, an item view model plus title and
 * subtitle strings, for subclasses to set and bind to views.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class HeaderCommonBinding extends ViewDataBinding {

    @Bindable
    protected SearchViewModel item;

    @Bindable
    protected String subtitle;

    @Bindable
    protected String title;

    protected HeaderCommonBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
