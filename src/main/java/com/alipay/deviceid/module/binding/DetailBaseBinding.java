/*
 * Declares an abstract binding base that holds a title TextView and two bindable variables: a
 * SearchViewModel in returnCost and a DemoPresenter in model. Concrete subclasses such as
 * PriceDetailBinding assign these fields in their setters and read them in executeBindings.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lorrotix.shortrent.besiness.DemoPresenter;

public abstract class DetailBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @Bindable
    protected SearchViewModel returnCost;
    @Bindable
    protected DemoPresenter model;

    protected DetailBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }

}
