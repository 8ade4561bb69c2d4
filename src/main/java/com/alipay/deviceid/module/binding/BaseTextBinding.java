/*
 * Base for a binding that writes one String into one TextView. The view comes from the subclass
 * constructor, and a subclass setter stores the string before each bind pass.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class BaseTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    @Bindable
    protected String text;

    protected BaseTextBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

}
