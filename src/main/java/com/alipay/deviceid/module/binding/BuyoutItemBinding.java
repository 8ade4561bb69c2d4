/*
 * Abstract data-binding base holding one BuyoutItemData in a @Bindable field; a subclass sets the
 * field through its setter and reads it when it rebinds its views.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.qualador.airent.model.buyout.BuyoutItemData;

public abstract class BuyoutItemBinding extends ViewDataBinding {

    @Bindable
    protected BuyoutItemData data;

    protected BuyoutItemBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount) {
        super(bindingComponent, root_, localFieldCount);
    }

}
