/*
 * Abstract data-binding base holding a @Bindable TimeItem and a public TextView icon;
 * TimeItemLayoutBinding supplies the icon from slot 2 of its mapped views and sets its text and
 * visibility when rebinding.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.model.givebackv2.TimeItem;

public abstract class ItemSelectTimeBinding extends ViewDataBinding {

    @NonNull
    public final TextView icon;
    @Bindable
    protected TimeItem timeItem;

    protected ItemSelectTimeBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, TextView icon) {
        super(bindingComponent, root_, localFieldCount);
        this.icon = icon;
    }

}
