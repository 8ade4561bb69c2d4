/*
 * Abstract data-binding base for a layout with a View named line, a TextView tvIndex and a
 * @Bindable String text; the subclass passes the two views up from its mapped binding array and
 * binds text itself.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class IndexLineBinding extends ViewDataBinding {

    @NonNull
    public final View line;
    @Bindable
    protected String text;
    @NonNull
    public final TextView tvIndex;

    protected IndexLineBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, View line, TextView tvIndex) {
        super(bindingComponent, root_, localFieldCount);
        this.line = line;
        this.tvIndex = tvIndex;
    }

}
