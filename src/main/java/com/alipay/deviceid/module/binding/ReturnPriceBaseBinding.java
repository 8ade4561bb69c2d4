/*
 * Abstract data-binding base for a return-price block: it exposes the prices container, its
 * RecyclerView and the total text as public final views set once by the subclass constructor, and
 * holds the bindable ReturnPriceItem that a subclass binds. The field count is passed straight to
 * ViewDataBinding.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotix.commonservice.model.ReturnPriceItem;

public abstract class ReturnPriceBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layoutPrices;
    @NonNull
    public final RecyclerView recyclerPrices;
    @NonNull
    public final TextView tvTotal;

    @Bindable
    protected ReturnPriceItem returnPrice;

    protected ReturnPriceBaseBinding(DataBindingComponent bindingComponent, View root,
                  int localFieldCount, LinearLayout layoutPrices, RecyclerView recyclerPrices, TextView tvTotal) {
        super(bindingComponent, root, localFieldCount);
        this.layoutPrices = layoutPrices;
        this.recyclerPrices = recyclerPrices;
        this.tvTotal = tvTotal;
    }
}
