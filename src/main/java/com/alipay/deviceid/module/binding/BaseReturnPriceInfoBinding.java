/*
 * Base for ReturnPriceInfo bindings: it keeps the title and price text views, and the
 * ReturnPriceInfo that ReturnPriceInfoBinding writes into them with the price prefixed by a string
 * resource.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.model.service.ReturnPriceInfo;

public abstract class BaseReturnPriceInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView priceView;
    /**
     * Null is allowed; the subclass then writes a null title.
     */
    @Bindable
    protected ReturnPriceInfo priceInfo;

    protected BaseReturnPriceInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleView
        , TextView priceView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.priceView = priceView;
    }

}
