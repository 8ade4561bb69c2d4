/*
 * Abstract base for a sku-selection layout binding. It keeps the RecyclerView and two TextViews
 * passed to the constructor as final public fields. It also declares two @Bindable variables, the
 * SellSkuViewModel and a SkuData, and a subclass implements setViewModel and setSku to store them
 * and drive its own rebinding.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorrotix.sellflow.besiness.product.viewmodel.SellSkuViewModel;
import com.lorrotix.sellflow.model.product.SkuData;

public abstract class SellSkuBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView skuList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView priceText;
    @Bindable
    protected SellSkuViewModel viewModel;
    @Bindable
    protected SkuData sku;

    protected SellSkuBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RecyclerView skuList, TextView titleText, TextView priceText) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its observable
        // registration slots from it.
        super(bindingComponent, root, localFieldCount);
        this.skuList = skuList;
        this.titleText = titleText;
        this.priceText = priceText;
    }

    public abstract void setViewModel(@Nullable SellSkuViewModel viewModel);

    public abstract void setSku(@Nullable SkuData sku);

}
